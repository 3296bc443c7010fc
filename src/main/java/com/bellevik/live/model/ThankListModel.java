package com.bellevik.live.model;

import java.util.List;

/** Thanks (votes) a lecturer received: the total and the latest voters. */
public class ThankListModel {
    public int total;
    public List<FlowAvatarModel> userList;
}
