/*
 * Response model extending BaseModel with a typed data payload that has a getter but no setter.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

public class BaseDataModel<T>  extends BaseModel{
    T data;

    public T getData() {
        return data;
    }
}
