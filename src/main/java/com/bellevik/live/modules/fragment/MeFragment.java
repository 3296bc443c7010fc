/*
 * Runs the profile tab: user name and avatar, a study-report header card, menu entries, and
 * sharing the report as an image. onCreateView inflates the view and subscribes to the EventBus,
 * and onStart then requests the study report and wires the menu clicks each time. The report
 * returns through onAction and fills the header card and the todayTime, weekTime and
 * studyCategories strings. User info arrives as a UserInformBean event, which sets dataBean and,
 * on a background thread, path. shareWei reads these fields to draw a card bitmap and offers it in
 * a bottom dialog with two share targets.
 */
package com.bellevik.live.modules.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellevik.live.R;
import com.bellevik.live.app.App;
import com.bellevik.live.base.BaseFragment;
import com.bellevik.live.databinding.FragmentMeBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.manager.SessionManager;
import com.bellevik.live.model.StudyReportBean;
import com.bellevik.live.model.UserInformBean;
import com.bellevik.live.model.UserModel;
import com.bellevik.live.modules.activity.MyCourseWareActivity;
import com.bellevik.live.modules.activity.MyJobActivity;
import com.bellevik.live.modules.activity.SettingsActivity;
import com.bellevik.live.modules.activity.UpdateInfoActivity;
import com.bellevik.live.modules.presenter.MeFragmentPresenter;
import com.bellevik.live.modules.presenter.track.CommonPresenter;
import com.bellevik.live.ui.activity.TeacherCenterActivity;
import com.bellevik.live.utils.DateUtils;
import com.bellevik.live.utils.GlideImageUtil;
import com.bellevik.live.utils.ImageUtil;
import com.bellevik.live.utils.StatusBarUtil;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UIUtils;
import com.bellevik.live.utils.UmengUtil;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.WeChatShareUtil;
import com.bellevik.live.widget.ButtomDialogView;
import com.bellevik.live.widget.ImageText;
import com.bellevik.live.widget.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeFragmentPresenter> implements View.OnClickListener {
    
    /**
     * The message type onAction accepts for the study report; other types are ignored.
     */
    public static final int ReportSuccess = 0x1;
    private ButtomDialogView dialogView;
    private FragmentMeBinding meBinding;
    private MeFragmentPresenter meFragmentPersenter = new MeFragmentPresenter(this);
    /**
     * A tracking presenter tagged with this class's simple name, used when menu entries are
     * clicked.
     */
    private CommonPresenter mCommonPresenter = new CommonPresenter(getClass().getSimpleName());
    /**
     * These three strings stay null until the report arrives; the share button only gets its
     * listener once they are set.
     */
    String todayTime;
    String weekTime;
    String studyCategories;
    private Bitmap shareBitmap;
    private UserModel dataBean;
    /**
     * Written by the background thread in getUserInform and read on the main thread in shareWei.
     * volatile makes the new value visible there, and null means the path is not resolved yet.
     */
    private volatile String path;
    private int width, height;
    
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The check avoids a second registration if the view is recreated while this fragment
        // instance, registered until onDestroy, is still alive.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        meBinding = FragmentMeBinding.inflate(layoutInflater, viewGroup, false);
        return meBinding.getRoot();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time this tab comes back, so the report is queried again and the
        // listeners are re-bound every time.
        initData();
    }
    
    @Override
    public void initData() {
        meFragmentPersenter.queryStudyReport();
        // Each menu entry gets a MyOnClickListener built around this fragment, whose onClick holds
        // the handling for each entry.
        meBinding.itMyCourseWare.setOnClickListener(new MyOnClickListener(this));
        meBinding.itMyTask.setOnClickListener(new MyOnClickListener(this));
        meBinding.itMySet.setOnClickListener(new MyOnClickListener(this));
        meBinding.ivEditNickname.setOnClickListener(new MyOnClickListener(this));
        meBinding.itHistoryCourse.setOnClickListener(new MyOnClickListener(this));
        // The teacher entry is shown and clickable only for teacher sessions; for everyone else it
        // is set to GONE so it takes no space.
        if(SessionManager.isTeacher()){
            meBinding.teacherCenter.setVisibility(View.VISIBLE);
            meBinding.teacherCenter.setOnClickListener(new MyOnClickListener(this));
        }else{
            meBinding.teacherCenter.setVisibility(View.GONE);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserInform(UserInformBean userInformBean) {
        // Assumes the event carries data. The nickname and a 50x50 scaled avatar URL are shown at
        // once.
        dataBean = userInformBean.getData();
        meBinding.tvUserName.setText(dataBean.getNickname());
        GlideImageUtil.displayImage(ImageUtil.INSTANCE.getScaleUrl(dataBean.getAvatar(),50,50), meBinding.rivUser);
        // The image path is resolved off the main thread; until that finishes, path keeps its
        // previous value, which is null the first time.
        new Thread(() -> path = UIUtils.getImgPath(dataBean.getAvatar())).start();
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    
    @Override
    protected MeFragmentPresenter createPresenter() {
        return meFragmentPersenter;
    }
    
    
    @Override
    protected int getContentView() {
        return 0;
    }
    
    
    @Override
    public void onClick(View view) {
        // Most branches open a screen and record a tracking event with a key and a page name; the
        // history-course entry only shows a toast.
        switch (view.getId()) {
            case R.id.it_history_course:
                ToastUtil.showToast("历史课程");
                break;
            case R.id.it_my_course_ware:
                Utils.intenTo(getActivity(), MyCourseWareActivity.class);
                mCommonPresenter.onCommonTrack("myCourseware", "MyCourseware");
                break;
            case R.id.it_my_task:
                Utils.intenTo(getActivity(), MyJobActivity.class);
                mCommonPresenter.onCommonTrack("myHomework", "MyHomewok");
                break;
            case R.id.it_my_set:
                Utils.intenTo(getActivity(), SettingsActivity.class);
                mCommonPresenter.onCommonTrack("setting", "Setting");
                break;
            case R.id.iv_edit_nickname:
                Utils.intenTo(getActivity(), UpdateInfoActivity.class);
                break;
            // share_report is wired directly to this fragment in initHeadCard, not through
            // MyOnClickListener.
            case R.id.share_report:
                shareWei();
                break;
            case R.id.teacher_center:
                TeacherCenterActivity.Companion.show(getActivity());
                UmengUtil.onEvent("click_teacher_center");
            default:
                break;
        }
    }
    
    private void shareWei() {
        // Both layouts are inflated without a parent. The card view is never shown on screen; it
        // is only passed to UIUtils.createBitmap to make the share image.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share_dialog, null);
        View cardView = LayoutInflater.from(App.getContext()).inflate(R.layout.share_my_card_data, null);
        TextView tvTodyStudy = cardView.findViewById(R.id.tv_today_study);
        TextView tvWeekStudy = cardView.findViewById(R.id.tv_week_study);
        TextView tvAcumulateStudy = cardView.findViewById(R.id.tv_study_number);
        TextView tvShareTime = cardView.findViewById(R.id.tv_share_time);
        tvShareTime.setText(DateUtils.showNowTime());
        RoundImageView cardImageHead = cardView.findViewById(R.id.iv_share_user_pic);
        TextView tvShareName = cardView.findViewById(R.id.tv_share_name);
        // dataBean is set in getUserInform, so sharing needs the user-info event to have arrived
        // first.
        tvShareName.setText(dataBean.getNickname());
        // The volatile field is read once so the null check and the use see the same value. If the
        // file path is not ready yet, the avatar already shown on screen is reused.
        String imgPath = path;
        if (imgPath != null)
            cardImageHead.setImageBitmap(UIUtils.getLoacalBitmap(imgPath));
        else
            cardImageHead.setImageDrawable(meBinding.rivUser.getDrawable());
        // The card uses the strings built in initHeadCard, passing false as the last argument
        // where the header card passes true.
        tvTodyStudy.setText(UIUtils.getLagerDigitsSpan(todayTime, 20, false));
        tvWeekStudy.setText(UIUtils.getLagerDigitsSpan(weekTime, 20, false));
        tvAcumulateStudy.setText(UIUtils.getLagerDigitsSpan( studyCategories, 20, false));
        // The card size is fixed at 274 x 424 dp and converted to pixels for this screen; at a
        // density of 3 that is 822 x 1272 px.
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 424, getResources().getDisplayMetrics());
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 274, getResources().getDisplayMetrics());
        shareBitmap = UIUtils.createBitmap(cardView, width, height);
        
        ImageText weixinItem = view.findViewById(R.id.it_weixin);
        ImageText webchatItem = view.findViewById(R.id.it_webchat);
        // Both targets send the same bitmap through WeChatShareUtil, differing only in the second
        // argument, 0 or 1, and close the dialog if it exists.
        weixinItem.setOnClickListener(v -> {
            WeChatShareUtil.getInstance(getContext()).sharePic(shareBitmap, 0);
            if (dialogView!=null)
                dialogView.dismiss();
        });
        webchatItem.setOnClickListener(v -> {
            WeChatShareUtil.getInstance(getContext()).sharePic(shareBitmap, 1);
            if (dialogView!=null)
                dialogView.dismiss();
        });
        // A new dialog is built for every share, and dialogView keeps the latest one so the item
        // clicks can dismiss it.
        dialogView = new ButtomDialogView(getContext(), view, true,
                true, Gravity.BOTTOM, -1, -2);
        dialogView.show();
    }
    
    
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume so the status bar color is set for this tab after other screens
        // have changed it.
        StatusBarUtil.setColor(getActivity(), 0xB54747);
    }
    
    @Override
    public void onAction(int type, Object data) {
        // Only ReportSuccess is handled, and a report with null data leaves the header card as it
        // was.
        switch (type) {
            case ReportSuccess:
                if (data instanceof StudyReportBean) {
                    StudyReportBean reportBean = (StudyReportBean) data;
                    if (reportBean.data!=null)
                        initHeadCard(reportBean);
                }
                break;
        }
    }
    
    void initHeadCard(StudyReportBean report){
        // keepDays goes into the streak text; for example, 7 gives "已连续学习7天".
        meBinding.tvUserTime.setText("已连续学习" + report.data.keepDays + "天");
        // dayTime and weekTime are turned into display strings by DateUtils, and a courseNum of 5
        // gives "5门".
        todayTime = DateUtils.calculateSecond2HourMinute(report.data.dayTime);
        weekTime = DateUtils.calculateSecond2HourMinute(report.data.weekTime);
        studyCategories = report.data.courseNum + "门";
        meBinding.headCard.tvTodayNumber.setText(UIUtils.getLagerDigitsSpan(todayTime, 20, true));
        meBinding.headCard.tvWeekNumber.setText(UIUtils.getLagerDigitsSpan(weekTime, 20, true));
        meBinding.headCard.tvStudyCategoriesNumber.setText(UIUtils.getLagerDigitsSpan(studyCategories, 20, true));
        // Sharing is enabled only now, because shareWei needs the strings set above.
        meBinding.headCard.shareReport.setOnClickListener(this);
    }
    
    
}
