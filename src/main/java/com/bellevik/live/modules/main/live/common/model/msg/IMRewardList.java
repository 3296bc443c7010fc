/*
 * Message carrying a list of user profiles, exposed as the top three list, plus a boxed timestamp.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import com.bellevik.live.model.UserProfileModel;

import java.util.List;

public class IMRewardList extends IMBase {
    private List<UserProfileModel> topThreeList;
    private Long timestamp;

    public List<UserProfileModel> getTopThreeList() {
        return topThreeList;
    }
}
