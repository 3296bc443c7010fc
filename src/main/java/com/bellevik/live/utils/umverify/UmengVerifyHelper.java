/*
 * Wraps the Umeng one-tap phone-number verification SDK. The constructor gets the SDK singleton
 * and registers the secret and the token listener. Only when the environment check passes does it
 * style the authorization page and add a custom layout. Callers then use oneKeyLoginAuth to
 * request a login token and quitLoginPage to close the page. A click on the "other phone" view in
 * the custom layout is forwarded as the "other" way to the listener set with
 * setOnLoginWayListener. That listener is read at click time, so it may be set after construction.
 */
package com.bellevik.live.utils.umverify;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.bellevik.live.R;
import com.bellevik.live.config.Common;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UmengVerifyHelper {

    /**
     * Callback for the custom layout's alternative-login view; the shown click handler passes
     * OTHER_PHONE_NUM_LOGIN.
     */
    public interface ISelectLoginWayListener{
        void loginWay(String loginWay);
    }

    /**
     * Public, non-final values handed to ISelectLoginWayListener, so receivers compare against
     * these fields.
     */
    public static String OTHER_PHONE_NUM_LOGIN = "other";
    public static String WECHET_LOGIN = "wechat";

    private UMVerifyHelper umVerifyHelper;
    private Context mContext;
    /**
     * Timeout value handed to getLoginToken by oneKeyLoginAuth.
     */
    private int TIME_OUT = 5000;

    public UmengVerifyHelper(Context context, UMTokenResultListener listener){
        this.mContext = context;
        // The same listener is given both to getInstance and to setAuthListener below.
        umVerifyHelper = UMVerifyHelper.getInstance(context, listener);
        umVerifyHelper.setAuthSDKInfo(Common.UMENG_SECRET);
        umVerifyHelper.setAuthListener(listener);
        umVerifyHelper.setLoggerEnable(false);
        // When the environment check fails, the constructor returns without the UI config or
        // custom layout, but umVerifyHelper is already set and the other methods still call it.
        if (!checkRet()) {
            return;
        }
        setAuthUIConfig();
    }

    /**
     * Stays null until setOnLoginWayListener is called; the click handler checks for null before
     * using it.
     */
    private ISelectLoginWayListener loginWayListener;

    public void setOnLoginWayListener(ISelectLoginWayListener listener){
        this.loginWayListener = listener;
    }

    public UMVerifyHelper getUMVerifyHelper(){
        return umVerifyHelper;
    }

    /**
     * Asks the SDK whether one-tap verification can run now and logs only on failure; the
     * constructor already calls it once.
     */
    public boolean checkRet(){
        boolean check = umVerifyHelper.checkEnvAvailable();
        if (!check){
            Log.d("test", "当前网络不支持，请检测蜂窝网络后重试");
        }
        return check;
    }

    /**
     * Starts token retrieval with mContext; the outcome reaches the UMTokenResultListener given to
     * the constructor, not this method's return value.
     */
    public void oneKeyLoginAuth(){
        umVerifyHelper.getLoginToken(mContext, TIME_OUT);
    }

    public void quitLoginPage(){
        umVerifyHelper.quitLoginPage();
    }
    /**
     * Applies the page style first, then registers the extra layout; both go to the same SDK
     * instance.
     */
    public void setAuthUIConfig(){
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API level 26 (O) does the page take the orientation of the activity behind it;
        // every other level gets sensor-driven portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        //新建授权页面陈设对象
        UMAuthUIConfig uiConfig = new UMAuthUIConfig
                .Builder() // 自定义授权页样式的构建对象

                //设置导航栏颜色
                .setNavColor(mContext.getResources().getColor(R.color.white))
                //设置导航栏左边返回图标
                .setNavReturnImgPath("iv_back")
                //设置导航栏标题
                .setNavText("")
                .setNumFieldOffsetY(120)
                //设置slogan文字顶部边距
                .setSloganOffsetY(160)
                .setSloganTextColor(mContext.getResources().getColor(R.color.black_666666))
                .setSloganTextSize(14)
                //设置登录按钮文字
                .setLogBtnText("本机号码一键登录")
                //设置登录按钮背景图
                .setLogBtnBackgroundPath("shape_login_red")
                //设置登录按钮字号
                .setLogBtnTextSize(18)
                //设置登录按钮文字颜色
                .setLogBtnTextColor(mContext.getResources().getColor(R.color.white))
                //设置登录按钮区域距离屏幕左右边距
                .setLogBtnMarginLeftAndRight(25)
                //设置登录按钮高度
                .setLogBtnHeight(50)
                //设置登录按钮顶部边距
                .setLogBtnOffsetY(240)
                //设置是否隐藏协议勾选框
                .setCheckboxHidden(true)
                .setLightColor(true)
                .setPrivacyOffsetY_B(10)
                //设置协议文字大小
                .setPrivacyTextSize(12)
                //设置协议文字边距
                .setPrivacyMargin(48)
                //复选框未选中图标
                .setUncheckedImgPath("icon_umeng_uncheck")
                //复选框选中图标
                .setCheckedImgPath("icon_umeng_checked")
                //设置协议前缀
                .setPrivacyBefore("登录代表同意")
                //app隐私条款
                .setAppPrivacyOne(" 示例用户协议 ", "https://store.example/panda/index.html#/userAgreement")
                .setAppPrivacyTwo(" 隐私条款 ", "https://store.example/panda/index.html#/privateAgreement")
                //设置协议文字颜色
                .setAppPrivacyColor(mContext.getResources().getColor(R.color.black_666666), mContext.getResources().getColor(R.color.blue_5C8CB9))
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setProtocolGravity(Gravity.CENTER_VERTICAL)
                .setSwitchAccHidden(true)
                //设置页面弹入/弹出动画,退出动画效果(写于anim资源目录下)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setScreenOrientation(screenOrientation)
                .create();
        // Hands the finished style to the SDK before the custom layout is added below.
        umVerifyHelper.setAuthUIConfig(uiConfig);


        //新建授权页面陈设对象
        UMAuthRegisterXmlConfig launchConfig = new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_other_login_way, new UMAbstractPnsViewDelegate() {
                    // Runs when the SDK inflates layout_other_login_way; findViewById here
                    // searches that inflated layout.
                    @Override
                    public void onViewCreated(View view) {
                        findViewById(R.id.tv_other_phone_login).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click with no listener set does nothing except the tracking
                                // call below.
                                if (loginWayListener != null){
                                    loginWayListener.loginWay(OTHER_PHONE_NUM_LOGIN);
                                }
                                // Reports the click to the Sensors Data analytics SDK on every
                                // click, whether or not a listener is set.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    }
                }).build();
        //设置自定义控件，可以多个控件一起添加
        umVerifyHelper.addAuthRegisterXmlConfig(launchConfig);
    }
}
