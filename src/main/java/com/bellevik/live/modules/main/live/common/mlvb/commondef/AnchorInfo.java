/*
 * Holds one member's identity and anchor flag and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same six values in the same
 * order, and getLevel turns the epithet into a number.
 */
package com.bellevik.live.modules.main.live.common.mlvb.commondef;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AnchorInfo implements Parcelable {
    public String  userID       = "";
    public String userName     = "";
    public String       userAvatar     = "";
    public String       accelerateURL  = "";
    public String       epithet  = "";
    public boolean isAnchor;
    /**
     * Strips every "lv" from the epithet and parses the rest. For example, "lv12" gives 12. A null
     * or empty epithet, one with no "lv", or a non-integer remainder such as "x3" from "xlv3"
     * gives 0.
     */
    public int getLevel(){
        if (!TextUtils.isEmpty(epithet)&&epithet.contains("lv")){
            try {
                return Integer.parseInt(epithet.replace("lv",""));
            }catch (Exception e){
                return 0;
            }
        }else return 0;
    }
    public AnchorInfo() {

    }

    /**
     * Chains to the six-argument constructor with an empty epithet and isAnchor false.
     */
    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this(userID,userName,userAvatar,accelerateURL,"");
    }

    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL, String epithet) {
        this(userID,userName,userAvatar,accelerateURL,epithet,false);
    }

    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL, String epithet, boolean isAnchor) {
        this.userID        = userID;
        this.userName      = userName;
        this.userAvatar    = userAvatar;
        this.accelerateURL = accelerateURL;
        this.epithet = epithet;
        this.isAnchor = isAnchor;
    }


    /**
     * Uses userID alone, so a null userID here throws, and members sharing an ID hash alike.
     */
    @Override
    public int hashCode() {
        return userID.hashCode();
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", epithet='" + epithet + '\'' +
                '}';
    }

    /**
     * Reads five strings and then one byte, in exactly the order writeToParcel writes them;
     * reordering either side would shift every value into the wrong field.
     */
    protected AnchorInfo(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        accelerateURL = in.readString();
        epithet = in.readString();
        isAnchor = in.readByte() != 0;
    }

    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel in) {
            return new AnchorInfo(in);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(accelerateURL);
        dest.writeString(epithet);
        // Stores the flag as 1 or 0, since the Parcel constructor treats any nonzero byte as true.
        dest.writeByte((byte) (isAnchor ? 1 : 0));
    }
}
