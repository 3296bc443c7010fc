// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Picks a group member to mention and returns "user_id_select" / "user_namecard_select". The member
 * list comes from the IM service, which is not available here, so the screen closes with no result.
 */
public class StartGroupMemberSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.toastLongMessage(TUIKit.MSG_NOT_AVAILABLE);
        setResult(RESULT_CANCELED);
        finish();
    }
}
