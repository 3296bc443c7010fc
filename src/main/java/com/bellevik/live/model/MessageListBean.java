/*
 * Carries the user's messages as an ArrayList of MessageModel in data and adds no other field.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.model.push.MessageModel;

import java.util.ArrayList;

/** The user's messages (notifications). */
public class MessageListBean extends BaseModel {
    public ArrayList<MessageModel> data;
}
