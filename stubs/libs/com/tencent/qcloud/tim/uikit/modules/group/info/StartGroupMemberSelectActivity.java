// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Picks a member of the "groupInfo" group to mention: lists the members and returns the one tapped as
 * "user_id_select" / "user_namecard_select" with result code 3.
 */
public class StartGroupMemberSelectActivity extends Activity {
    public static final int RESULT_SELECTED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(rows);
        setContentView(scroll);
        GroupInfo group = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        V2TIMManager.getGroupManager().getGroupMemberList(group == null ? null : group.getId(),
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage(desc);
                        finish();
                    }

                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            TextView row = new TextView(StartGroupMemberSelectActivity.this);
                            String name = member.getNickName() != null ? member.getNickName() : member.getUserID();
                            row.setText(name);
                            row.setPadding(32, 32, 32, 32);
                            row.setOnClickListener(v -> {
                                setResult(RESULT_SELECTED, new Intent().putExtra("user_id_select", member.getUserID())
                                        .putExtra("user_namecard_select", name));
                                finish();
                            });
                            rows.addView(row);
                        }
                    }
                });
    }
}
