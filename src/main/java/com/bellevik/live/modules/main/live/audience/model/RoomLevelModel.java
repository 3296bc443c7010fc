/*
 * Holds a level, its display name and an icon URL. JSON maps desc onto name and iconImg onto url.
 */
package com.bellevik.live.modules.main.live.audience.model;

import com.google.gson.annotations.SerializedName;

/**
 * 贵族信息实体类
 */
public class RoomLevelModel {
    private int level = 0;
    @SerializedName("desc")
    private String name = "";
    @SerializedName("iconImg")
    private String url = "";

    /**
     * @param level 贵族等级
     * @param name  贵族名称
     */
    public RoomLevelModel(int level, String name) {
        this.level = level;
        this.name = name;
        // Only positive levels get a URL, built by putting the level into the template's
        // placeholder; for example, level 3 substitutes 3. For zero or negative levels, url stays
        // empty.
        if (level > 0) {
            url = String.format("https://images.cdn.example/micro/epithet%s.png", level);//公用字符串替换
        }
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
