/*
 * Exposes native app functions to JavaScript running in a WebView through methods marked
 * @JavascriptInterface. Two getters return JSON strings describing the signed-in user and the app
 * build, and the rest read an optional string argument (JSON where parsed) to share content, open
 * screens, close the hosting activity, run a permission check or start identity verification.
 * Results that other screens must react to are not returned to JavaScript but posted as ClickEvent
 * objects on the default EventBus. Steps that build share payloads, request permissions or start
 * verification are wrapped in runOnUiThread, because WebView calls bridge methods on a background
 * thread rather than the main thread. The activity and presenter given to the constructor are
 * shared by every call for the lifetime of the bridge.
 */
package com.bellevik.live.config;

import android.Manifest;
import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.manager.RouterManager;
import com.bellevik.live.model.FaceIdentifyBean;
import com.bellevik.live.model.ShareBean;
import com.bellevik.live.model.UserInfoResult;
import com.bellevik.live.model.events.ClickEvent;
import com.bellevik.live.modules.main.common.activity.WebViewActivity;
import com.bellevik.live.modules.main.common.mvp.presenter.WebViewPresenter;
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity;
import com.bellevik.live.modules.teacher.ui.activity.StudentListActivity;
import com.bellevik.live.utils.GsonUtil;
import com.bellevik.live.utils.PhoneUtil;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UserManager;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.share.ShareUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JsInterface {
    /**
     * Payload values carried by the CHENGDU_SHARE_CALLBACK event that checkPermissions posts: 100
     * when the permissions are granted, 101 in both denial branches.
     */
    public static final int CHENGDU_PERMISSION_SUCCESS = 100;
    public static final int CHENGDU_PERMISSION_FAIL = 101;
    /**
     * Context for sharing, navigation, permission requests and finish calls; webClose checks it
     * for null, the other methods do not.
     */
    public Activity mActivity;
    /**
     * Receives the WeChat binding and identity verification requests forwarded from the page.
     */
    private WebViewPresenter mPresenter;

    public JsInterface(Activity activity, WebViewPresenter presenter) {
        mActivity = activity;
        mPresenter = presenter;
    }

    /**
     * 请求html获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        // The user record comes from the shared UserManager singleton, and each field is copied
        // under the key name the page reads.
        UserInfoResult.UserInfo userInfo = UserManager.Companion.getManager().getUserInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", userInfo.nickname);
            jsonObject.put("avatar", userInfo.avatar);
            jsonObject.put("sessionId", userInfo.sessionId);
            jsonObject.put("userId", userInfo.userId);
            jsonObject.put("userType", userInfo.userType);
            jsonObject.put("isBundleWechat", UserManager.Companion.getManager().isBundleWechat());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the page receives an empty string instead of an
            // exception.
            return "";
        }
    }

    /**
     * 请求html获取app信息
     */
    @JavascriptInterface
    public String getAppInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("osType", "android");
            jsonObject.put("appVersion", PhoneUtil.INSTANCE.getAppVersionName());
            // The version name and the numeric version code go out as two separate keys.
            jsonObject.put("buildCode", PhoneUtil.INSTANCE.getAppVersionCode());
            jsonObject.put("systemVersion", PhoneUtil.INSTANCE.getSystemVersion());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    @JavascriptInterface
    public void webShare(String param) {
        // Parsing and sharing run on the UI thread because this method is called off the main
        // thread.
        mActivity.runOnUiThread(() -> {
            ShareBean shareBean = GsonUtil.gsonToBean(param, ShareBean.class);
            // shareType selects the channel. 1 shares the URL with the flag true, 4 passes false
            // with an empty URL, 2 and 3 both use the mini-program share, and any other value does
            // nothing.
            switch (shareBean.getShareType()) {
                case 1:
                    ShareUtil.INSTANCE.shareWei(mActivity, true, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getImg(), null);
                    break;
                case 4:
                    ShareUtil.INSTANCE.shareWei(mActivity, false, "", shareBean.getTitle(), shareBean.getDesc(), shareBean.getImg(), null);
                    break;
                case 2:
                case 3:
                    ShareUtil.INSTANCE.miniShare(mActivity, shareBean.getImg(), shareBean.getTitle(), shareBean.getUrl(), "YOUR_MINI_PROGRAM_ID", null);
                    break;
            }
        });

    }

    /**
     * 该处理H5请求
     */
    @JavascriptInterface
    public void hsWebShare(String param) {
        mActivity.runOnUiThread(() -> {
            ShareBean shareBean = GsonUtil.gsonToBean(param, ShareBean.class);
            switch (shareBean.getShareType()) {
                case 1:
                    // shareMedia 1 picks WEIXIN and any other value picks WEIXIN_CIRCLE; the
                    // target goes straight to the share call instead of the null last argument
                    // used in webShare.
                    ShareUtil.INSTANCE.shareWeiH5AndImageWithoutDialog(mActivity, true, shareBean.getShareMedia() == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDesc(), shareBean.getImg());
                    break;
                case 4:
                    ShareUtil.INSTANCE.shareWeiH5AndImageWithoutDialog(mActivity, false, shareBean.getShareMedia() == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, "", shareBean.getTitle(), shareBean.getDesc(), shareBean.getImg());
                    break;
                case 2:
                case 3:
                    ShareUtil.INSTANCE.miniShare(mActivity, shareBean.getImg(), shareBean.getTitle(), shareBean.getUrl(), "YOUR_MINI_PROGRAM_ID", null);
                    break;
            }
        });

    }

    @JavascriptInterface
    public void startWeb(String params) {
        try {
            // params must be a JSON object. get throws JSONException when the webUrl key is
            // absent, so that case also lands in the toast branch.
            JSONObject jsonObject = new JSONObject(params);
            Object webUrl = jsonObject.get("webUrl");
            // toString lets a non-string webUrl value, such as a number, still be passed on as
            // text.
            WebViewActivity.startWebActivity(webUrl.toString());
        } catch (JSONException e) {
            ToastUtil.showToast("跳转失败");
            e.printStackTrace();
        }
    }

    /**
     * 注销登录
     */
    @JavascriptInterface
    public void logout() {
        ActivityStack.INSTANCE.onLogoutLogin();
    }

    @JavascriptInterface
    public void webClose(String param) {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void webClose() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @JavascriptInterface
    public void startStudentList() {
        Utils.intenTo(mActivity, StudentListActivity.class);
    }

    @JavascriptInterface
    public void startCourseManager() {
        Utils.intenTo(mActivity, CoursePayWayListActivity.class);
    }

    @JavascriptInterface
    public void wechatBundle(String param) {
        // The argument is ignored; the page only triggers the presenter's WeChat login flow.
        mPresenter.toWeChatLogin();
    }

    @JavascriptInterface
    public void webRightButtonStatus(String param) {
        // The raw argument string is forwarded unchanged as the event payload, and its format is
        // left to the subscriber.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SHOW_WEBVIEW_RIGHT_BUTTON_STATUS, null, param));
    }

    @JavascriptInterface
    public void startPlayVideo(String param) {
        // The argument is ignored; the only effect is asking ActivityStack to finish the live
        // activity.
        ActivityStack.INSTANCE.finishLiveActivity();
    }

    /**
     * 跳转到首页指定tab
     */
    @JavascriptInterface
    public void gotoBottomTab(String index) {
        // The tab index arrives as text and is parsed. For example, "2" posts the Integer 2, while
        // a non-numeric string throws NumberFormatException before any event is posted.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.SELECT_HOME_PAGE, null, Integer.valueOf(index)));
    }

    @JavascriptInterface
    public void checkPermissions() {
        // requestEachCombined emits one combined result for all three permissions. It is granted
        // only when every permission is granted, and it flags a rationale when at least one was
        // denied without "don't ask again".
        mActivity.runOnUiThread(() -> new RxPermissions(mActivity)
                .requestEachCombined(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> {
                    if (permission.granted) {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHENGDU_SHARE_CALLBACK, null, CHENGDU_PERMISSION_SUCCESS));
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // A plain denial shows the settings dialog and reports failure; the else
                        // branch covers a permanent denial and reports failure without a dialog.
                        PhoneUtil.INSTANCE.setPermissionDialog(mActivity, "请开启相机、存储和麦克风权限");
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHENGDU_SHARE_CALLBACK, null, CHENGDU_PERMISSION_FAIL));
                    } else {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.CHENGDU_SHARE_CALLBACK, null, CHENGDU_PERMISSION_FAIL));
                    }
                }));
    }

    /**
     * 跳转到用户直播间
     */
    @JavascriptInterface
    public void gotoUserLivePushRoom() {
        RouterManager.INSTANCE.toUserPusherActivity();
    }

    /**
     * 实名认证成功
     */
    @JavascriptInterface
    public void realNameVerifySuccess() {
        ToastUtil.showToast("实名认证成功");
        // The toast comes first, then an event with a null payload tells listeners that
        // verification succeeded.
        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REALNAME_VERIFY_SUCCESS, null, null));
    }

    /**
     * 开始认证
     */
    @JavascriptInterface
    public void startIdentify(String param) {
        try {
            // The bean is parsed inside the UI-thread block; a null result skips the request
            // without any message.
            mActivity.runOnUiThread(() -> {
                FaceIdentifyBean faceIdentifyBean = GsonUtil.gsonToBean(param, FaceIdentifyBean.class);
                if (faceIdentifyBean != null) {
                    // Five fields from the page's JSON are passed to the presenter in this order,
                    // together with the hosting activity.
                    mPresenter.requestIdentity(mActivity, faceIdentifyBean.getBizType(), faceIdentifyBean.getUrl(), faceIdentifyBean.getIdNo(), faceIdentifyBean.getName(), faceIdentifyBean.getPhone());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("认证失败，参数错误");
        }
    }


}
