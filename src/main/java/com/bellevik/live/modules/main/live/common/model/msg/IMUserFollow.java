package com.bellevik.live.modules.main.live.common.model.msg;

/**
 * 用户关注了主播的消息（UserFollow），只用到公共字段
 */
public class IMUserFollow extends IMBase {
}
