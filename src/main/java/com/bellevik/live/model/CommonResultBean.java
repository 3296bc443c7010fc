package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

/** Result of the upload callback; vlogCode is set by the app to the code of the post. */
public class CommonResultBean extends BaseModel {
    public String vlogCode;
}
