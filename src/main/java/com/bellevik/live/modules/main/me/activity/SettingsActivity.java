/*
 * Settings screen with rows for account security, the about page and an update check, plus a
 * switch for the ongoing notification bar. The switch shows on only when the system allows
 * notifications and the stored preference is on; turning it on while notifications are blocked
 * asks for permission through NotificationHelper. lastPermission and wantOpen record that request
 * so onResume can turn the switch back on when the user returns having allowed notifications in
 * system settings.
 */
package com.bellevik.live.modules.main.me.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.bellevik.live.R;
import com.bellevik.live.app.App;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.config.Common;
import com.bellevik.live.databinding.ActivitySetBinding;
import com.bellevik.live.manager.RouterManager;
import com.bellevik.live.manager.VersionManager;
import com.bellevik.live.utils.NotificationHelper;
import com.bellevik.live.utils.PhoneUtil;
import com.bellevik.live.utils.SharePreferenceUtil;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.shence.SensorsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;


public class SettingsActivity extends BaseActivity<BasePresenter, ActivitySetBinding>
        implements View.OnClickListener {
    private static final int SUCCESS = 100;


    /**
     * Becomes false when the switch is turned on while system notifications are off, and true
     * again once it is turned on with them allowed.
     */
    boolean lastPermission = true;
    /**
     * Set by a switch-on attempt that needed permission and cleared the next time the switch is
     * turned off.
     */
    boolean wantOpen = false;

    @Override
    protected ActivitySetBinding getViewBinding() {
        return ActivitySetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: turning the switch on while blocked sets lastPermission false and wantOpen
        // true; if the dialog closes still blocked, requestApi unchecks the switch and the
        // listener clears wantOpen, so returning here with notifications allowed checks the switch
        // again, which runs the listener and starts the notification.
        if (!lastPermission && NotificationManagerCompat.from(this).areNotificationsEnabled() && !wantOpen) {
            viewBinding.btnSwitch.setChecked(true);
        }
    }

    @Override
    public void initData() {
        initTitle(R.drawable.iv_back, getResources().getString(R.string.my_set), " ");

        viewBinding.itAccountSafety.setOnClickListener(this);
        viewBinding.itAboutMe.setOnClickListener(this);
        viewBinding.itCheckVersion.setOnClickListener(this);
        // Appends version name and code with a dot, so name 2.1.0 and code 35 read as 2.1.0.35.
        viewBinding.itCheckVersion.setTextView("检查升级 （" + PhoneUtil.INSTANCE.getAppVersionName() + "." + PhoneUtil.INSTANCE.getAppVersionCode() + "）");

        viewBinding.btnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The preference is stored as on before the permission check; if permission is
                // still refused, requestApi unchecks the switch and the listener stores it as off
                // again.
                SharePreferenceUtil.INSTANCE.setOngoingNoticeBarSwitch(true);
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    lastPermission = false;
                    wantOpen = true;
                    NotificationHelper.INSTANCE.startOngoingNotificationWithPermission(
                            SettingsActivity.this, getSupportFragmentManager(), new DialogInterface() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void dismiss() {
                                    // Reset the switch if notifications are still disabled after the permission dialog
                                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                        requestApi();

                                    }
                                }
                            });
                } else {
                    lastPermission = true;
                    NotificationHelper.INSTANCE.startOngoingNotification();
                }
            } else {
                wantOpen = false;
                SharePreferenceUtil.INSTANCE.setOngoingNoticeBarSwitch(false);
                NotificationHelper.INSTANCE.cancelOngoingNotification();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        // Runs after the listener is attached, so setting the initial state can itself go through
        // the listener and start or cancel the notification.
        requestApi();
        // Opening with a non-empty "from" extra logs the system bar setting click event.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("from"))) {
            SensorsUtil.INSTANCE.touchClickEvent("click_system_bar_setting", null);

        }

    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // The blank right title set in initData acts as a tap target that shows the app channel.
        ToastUtil.showToast("当前渠道：" + App.channel);
    }


    final void requestApi() {
        boolean status = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // Checked only when both the system permission and the stored preference are on; either
        // one off leaves it unchecked.
        viewBinding.btnSwitch.setChecked(status && SharePreferenceUtil.INSTANCE.getOngoingNoticeBarSwitch());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.it_about_me:
                RouterManager.INSTANCE.toDSWebView(Common.getHybridUrl("AboutUs"), true);
                break;
            case R.id.it_account_safety:
                Utils.intenTo(this, AccountBindingActivity.class);
                break;
            case R.id.it_checkVersion:
                checkInstallPermission();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void checkInstallPermission() {
        VersionManager.Companion.getManager().checkUpdate(1, false, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code SUCCESS with RESULT_OK runs the update check again; any other result
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SUCCESS:
                    checkInstallPermission();
                    break;
                default:
                    break;
            }
        }

    }

}
