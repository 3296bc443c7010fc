/*
 * Parcelable holder for one activity's configuration: its URL, icon, rule text, type, share type,
 * gold-circle timing and maximum, and a BouncedConfigBean with a title and description. Gson-style
 * getters and setters expose each field, and the parcel constructor and writeToParcel must stay in
 * step.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivitiesBean implements Parcelable {

    private BouncedConfigBean bouncedConfig;
    private String            activityUrl;
    private int               goldCircleMillSeconds;
    private String            icon;
    private int               maxGoldCircle;
    private String            ruleText;
    private String            type;
    private String            shareType;

    /**
     * Reads the fields in exactly the order writeToParcel writes them (activityUrl,
     * goldCircleMillSeconds, icon, maxGoldCircle, ruleText, type, shareType); changing the order
     * on one side without the other shifts every later value.
     */
    protected ActivitiesBean(Parcel in) {
        activityUrl = in.readString();
        goldCircleMillSeconds = in.readInt();
        icon = in.readString();
        maxGoldCircle = in.readInt();
        ruleText = in.readString();
        type = in.readString();
        shareType = in.readString();
    }

    public static final Creator<ActivitiesBean> CREATOR = new Creator<ActivitiesBean>() {
        @Override
        public ActivitiesBean createFromParcel(Parcel in) {
            return new ActivitiesBean(in);
        }

        @Override
        public ActivitiesBean[] newArray(int size) {
            return new ActivitiesBean[size];
        }
    };

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public BouncedConfigBean getBouncedConfig() {
        return bouncedConfig;
    }

    public void setBouncedConfig(BouncedConfigBean bouncedConfig) {
        this.bouncedConfig = bouncedConfig;
    }

    /**
     * Returns the stored value times 1000, while the setter stores its argument unscaled, so
     * setting 5 and then reading gives 5000.
     */
    public int getGoldCircleMillSeconds() {
        return goldCircleMillSeconds * 1000;
    }

    public void setGoldCircleMillSeconds(int goldCircleMillSeconds) {
        this.goldCircleMillSeconds = goldCircleMillSeconds;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMaxGoldCircle() {
        return maxGoldCircle;
    }

    public void setMaxGoldCircle(int maxGoldCircle) {
        this.maxGoldCircle = maxGoldCircle;
    }

    public String getRuleText() {
        return ruleText;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }


    /**
     * Plain holder for a title and a description.
     */
    public static class BouncedConfigBean {

        private String description;
        private String title;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven fields in the same order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityUrl);
        dest.writeInt(goldCircleMillSeconds);
        dest.writeString(icon);
        dest.writeInt(maxGoldCircle);
        dest.writeString(ruleText);
        dest.writeString(type);
        dest.writeString(shareType);
    }
}
