package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

/** WeChat-pay order of a paid course. */
public class PayOrderResultBean extends BaseModel {
    public OrderPayModel data;
}
