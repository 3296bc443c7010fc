/*
 * Plain holder for a user's id, display name and avatar URL, with a toString that prints all three
 * fields in quotes.
 */
package com.bellevik.live.modules.main.live.common.mlvb.im;

public class TXUserInfo {
    
    public String userId;
    
    public String userName;
    
    public String avatarURL;

    @Override
    public String toString() {
        return "TXUserInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", avatarURL='" + avatarURL + '\'' +
                '}';
    }
}
