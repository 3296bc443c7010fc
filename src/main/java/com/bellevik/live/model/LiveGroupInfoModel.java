/*
 * Plain holder for a group's id and display name.
 */
package com.bellevik.live.model;

public class LiveGroupInfoModel {

    public String groupId;
    public String groupName;
}
