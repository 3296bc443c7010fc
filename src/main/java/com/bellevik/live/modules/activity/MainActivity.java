package com.bellevik.live.modules.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellevik.live.R;
import com.bellevik.live.adapter.BasePagerAdapter;
import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.app.AppInit;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.base.BaseView;
import com.bellevik.live.databinding.ActivityMainBinding;
import com.bellevik.live.manager.UserManager;
import com.bellevik.live.model.HomeTabBean;
import com.bellevik.live.model.UserInformBean;
import com.bellevik.live.model.events.LogoffEvent;
import com.bellevik.live.model.events.UnreadCountEvent;
import com.bellevik.live.model.events.UserEvent;
import com.bellevik.live.modules.fragment.CourseFragment;
import com.bellevik.live.modules.fragment.CourseTableFragment;
import com.bellevik.live.modules.fragment.MeFragment;
import com.bellevik.live.modules.fragment.MessageFragment;
import com.bellevik.live.modules.fragment.MyClassesFragment;
import com.bellevik.live.modules.live.controller.RoomController;
import com.bellevik.live.modules.presenter.HomeTabPersenter;
import com.bellevik.live.modules.presenter.UserInformPersenter;
import com.bellevik.live.modules.view.TabView;
import com.bellevik.live.modules.view.UserInformView;
import com.bellevik.live.utils.AppUtils;
import com.bellevik.live.utils.StorageUtil;
import com.bellevik.live.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.Permission;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: five tab fragments share one ViewPager, and the tab buttons switch pages. It also
 * receives RoomController callbacks between initData and onDestroy.
 */
public class MainActivity extends BaseActivity<BasePresenter<BaseView>, ActivityMainBinding> implements View.OnClickListener, UserInformView, TabView, RoomController.IRoomCallBack {

    /**
     * When an intent carries this action, handleIntent switches to the message tab.
     */
    public static final String ACTION_FROM_PUSH = "action_from_push";

    private long mExitTime;

    /**
     * List order fixes the page indices used in onClick: course 0, circle 1, course table 2,
     * message 3, me 4.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private SoftReference<Fragment> mCourseFragment = null;   // 课程
    private SoftReference<Fragment> mCircleFragment = null;   // 圈子
    private SoftReference<Fragment> mCourseTableFragment = null;
    private SoftReference<Fragment> mMessageFragment = null; // 消息
    private SoftReference<Fragment> mMeFragment = null; // 个人中心

    private FragmentManager mFragmentManager = null;
    private BasePagerAdapter mPagerAdapter;

    private UserInformPersenter userInformPersenter = new UserInformPersenter(this);
    private HomeTabPersenter homeTabPersenter = new HomeTabPersenter(this);

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }


    /**
     * A null intent or an empty action is ignored. ACTION_FROM_PUSH is the only action acted on.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case ACTION_FROM_PUSH: // 点击通知消息时
                // performClick goes through onClick, so selection, badge hiding and tracking
                // happen exactly as on a real tap. The checks turn this into a no-op when the
                // binding is not available.
                if (viewBinding != null && viewBinding.tabMenuMessage != null) {
                    viewBinding.tabMenuMessage.performClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Paired with unRegisterRoomCallBack in onDestroy.
        RoomController.getInstance().registerRoomCallBack(this);

        mCourseFragment = new SoftReference<>(new CourseFragment());
        mCircleFragment = new SoftReference<>(new MyClassesFragment());
        mMessageFragment = new SoftReference<>(new MessageFragment());
        mMeFragment = new SoftReference<>(new MeFragment());

        mCourseTableFragment = new SoftReference<>(CourseTableFragment.Companion.newInstance());

        // Add order must stay in step with the indices passed to setCurrentItem in onClick.
        mFragmentList.add(mCourseFragment.get());
        mFragmentList.add(mCircleFragment.get());
        mFragmentList.add(mCourseTableFragment.get());
        mFragmentList.add(mMessageFragment.get());
        mFragmentList.add(mMeFragment.get());

        mFragmentManager = getSupportFragmentManager();
        mPagerAdapter = new BasePagerAdapter(mFragmentManager, mFragmentList);
        viewBinding.viewPager.setAdapter(mPagerAdapter);
        viewBinding.viewPager.setScanScroll(false);
        viewBinding.viewPager.setCurrentItem(0);
        // Five or more neighbours on each side keeps all five pages alive, so switching tabs does
        // not recreate fragments.
        viewBinding.viewPager.setOffscreenPageLimit(5);

        viewBinding.tabMenuCircle.setOnClickListener(this);
        viewBinding.tabMenuCourse.setOnClickListener(this);
        viewBinding.tabMenuMessage.setOnClickListener(this);
        viewBinding.tabMenuUser.setOnClickListener(this);
        viewBinding.tabMenuCourseTable.setOnClickListener(this);

        // Initial highlight matches page 0.
        viewBinding.tabMenuCourse.setSelected(true);
        viewBinding.viewPager.setCurrentItem(0);

        if (UserManager.getInstance().getUserModel() == null) {
            userInformPersenter.getUserInform();
        }

        userInformPersenter.getUserInform();
        // The result arrives in showResultTab and is forwarded over EventBus.
        homeTabPersenter.getTab();
        AppInit.INSTANCE.initSDKAfterLogin();

        // 请求定位
        getRxPermission().requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {

            }
        }, new Consumer<Throwable>() {
            // The permission result is not acted on. Giving an error consumer keeps a failure away
            // from RxJava's global error handler.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // 检查版本
        AppUtils.checkAppUpdate(false);
    }

    /**
     * Clears the highlight of the course, circle, message and user tabs before the tapped one is
     * set.
     */
    private void setSelected() {
        viewBinding.tabMenuCourse.setSelected(false);
        viewBinding.tabMenuCircle.setSelected(false);
        viewBinding.tabMenuMessage.setSelected(false);
        viewBinding.tabMenuUser.setSelected(false);
    }

    /**
     * Each tab clears the highlights, marks itself, moves the pager to its fixed index and sends a
     * tracking event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_menu_course: // 课程
                setSelected();
                viewBinding.tabMenuCourse.setSelected(true);
                viewBinding.viewPager.setCurrentItem(0);
                mCommonPresenter.onCommonTrack("home", "Home");
                break;
            case R.id.tab_menu_circle: // 圈子
                setSelected();
                viewBinding.tabMenuCircle.setSelected(true);
                viewBinding.viewPager.setCurrentItem(1);
                mCommonPresenter.onCommonTrack("forumGroup", "ForumGroup");
                break;
            case R.id.tab_menu_course_table: // 课程表
                setSelected();
                viewBinding.viewPager.setCurrentItem(2);
                mCommonPresenter.onCommonTrack("mySchedule", "MySchedule");
                break;
            case R.id.tab_menu_message: // 消息
                setSelected();
                viewBinding.tabMenuMessage.setSelected(true);
                // Opening messages hides the unread badge. INVISIBLE keeps its layout space,
                // unlike the GONE used when the count is zero.
                viewBinding.tabMenuMoreNum.setVisibility(View.INVISIBLE);
                viewBinding.viewPager.setCurrentItem(3);
                mCommonPresenter.onCommonTrack("message", "Message");
                break;
            case R.id.tab_menu_user: // 我的
                setSelected();
                viewBinding.tabMenuUser.setSelected(true);
                viewBinding.viewPager.setCurrentItem(4);
                mCommonPresenter.onCommonTrack("mine", "Mine");
                break;
        }
    }

    /**
     * A null result is handled like a failed request: a toast, then back to login. Otherwise it
     * logs into RoomController and broadcasts the bean to EventBus subscribers.
     */
    @Override
    public void showInformResult(UserInformBean userInformBean) {
        if (userInformBean == null) {
            checkUserModel();
            return;
        }
        RoomController.getInstance().login();
        EventBus.getDefault().post(userInformBean);
    }

    @Override
    public void showInformFail() {
        checkUserModel();
    }

    /**
     * Shows the error toast and hands over to ActivityStack for logout and re-login.
     */
    private void checkUserModel() {
        ToastUtil.showToast("用户信息拉去错误，请重新登录！");
        ActivityStack.INSTANCE.onLogoutLogin();
    }

    @Override
    public void showResultTab(HomeTabBean homeTabBean) {
        EventBus.getDefault().post(homeTabBean);
    }

    /**
     * Only UPDATE_USER_INFO triggers a fresh fetch. Other types get the base handling only.
     */
    @Override
    public void onUserEvent(UserEvent event) {
        super.onUserEvent(event);
        if (event.type == UserEvent.Type.UPDATE_USER_INFO) {
            userInformPersenter.getUserInform();
        }
    }

    /**
     * Nothing to do here. onError posts this event itself before showing its own dialog.
     */
    @Override
    public void onLogoffEvent(LogoffEvent logoffEvent) {

    }

    /**
     * Runs on the main thread because it touches views. The count is read from StorageUtil, not
     * from the event. A count below 1 hides the badge. Above 99 it shows "99", so 150 gives "99"
     * and 7 gives "7".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTabUnreadCount(UnreadCountEvent event) {
        int count = StorageUtil.getUnreadMsgCount();
        if (count < 1) {
            viewBinding.tabMenuMoreNum.setVisibility(View.GONE);
        } else {
            viewBinding.tabMenuMoreNum.setText(count > 99 ? "99" : ("" + count));
            viewBinding.tabMenuMoreNum.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 0 means no recent back press; 1 means one press within the last 2 seconds.
     */
    private int backClickTime = 0;

    /**
     * Double press to exit. The first press shows a toast and arms the counter, and a timer resets
     * it after 2000 ms. A second press inside that window finishes the activity and exits the app.
     */
    @Override
    public void onBackPressed() {
        if (backClickTime == 1) {
            finish();
            backClickTime = 0;
            ActivityStack.INSTANCE.exitApp();
        } else {
            ToastUtil.showToast("再按一次退出程序");
            backClickTime++;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backClickTime = 0;
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister before super so no room callback reaches an activity being torn down.
        RoomController.getInstance().unRegisterRoomCallBack(this);
        super.onDestroy();
    }

    @Override
    public void dispatchEvent(int event, Object param) {

    }

    @Override
    public void dispatchEventError(int event, String description) {

    }

    /**
     * Only codes -7 and -8 are handled. Each posts LogoffEvent and shows a dialog that cannot be
     * cancelled, so the re-login button is the only way out. -7 selects the "被迫下线" text; -8
     * selects "身份过期".
     */
    @Override
    public void onError(int errorCode, String errorMessage, Bundle extraInfo) {
        if (errorCode == -7 || errorCode == -8) {
            EventBus.getDefault().post(new LogoffEvent());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.dialog_hint));
            builder.setCancelable(false);
            String message = String.format("账号%s，请重新登录！", errorCode == -7 ? "被迫下线" : "身份过期");
            builder.setMessage(message);
            builder.setPositiveButton("重新登录", (dialog, which) -> ActivityStack.INSTANCE.onLogoutLogin());
            builder.show();
        }
    }
}
