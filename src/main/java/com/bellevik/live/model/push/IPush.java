package com.bellevik.live.model.push;

/**
 * 推送模型接口
 */
public interface IPush {
}
