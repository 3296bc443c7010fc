/*
 * Extends BaseModel and carries a single UserModel in its data field.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

public class UserInformBean extends BaseModel {
    private UserModel data;
    public UserModel getData() {
        return data;
    }
}
