/*
 * Hosts the live room chat panel. It inflates its binding, reads the logged-in user's name and
 * avatar from shared preferences on every start, and turns incoming text messages into chat
 * entities added to a capped history list. Those additions are posted to a main-looper handler, so
 * the list and its adapter change only on the UI thread, whatever thread delivers the message. The
 * host activity must implement LiveRoomActivityInterface, and the fragment also serves as the view
 * of a link-mic state presenter.
 */
package com.bellevik.live.modules.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bellevik.live.databinding.FragmentChatBinding;
import com.bellevik.live.model.CommonResultBean;
import com.bellevik.live.modules.live.model.LiveIMModel;
import com.bellevik.live.modules.presenter.LinkMicStatePresenter;
import com.bellevik.live.modules.room.AnchorInfo;
import com.bellevik.live.modules.room.AudienceInfo;
import com.bellevik.live.modules.room.IMLVBLiveRoomListener;
import com.bellevik.live.modules.room.LiveRoomActivityInterface;
import com.bellevik.live.modules.room.adapter.RoomListViewAdapter;
import com.bellevik.live.modules.room.adapter.TCUserAvatarListAdapter;
import com.bellevik.live.modules.room.msg.TCChatEntity;
import com.bellevik.live.modules.room.msg.TCChatMsgListAdapter;
import com.bellevik.live.modules.room.msg.TCSimpleUserInfo;
import com.bellevik.live.modules.view.LinkStateView;
import com.bellevik.live.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class ChatFragment extends Fragment implements IMLVBLiveRoomListener,LinkStateView {

    /**
     * Set in onCreateView; it is null before that call.
     */
    private FragmentChatBinding chatBinding;
    private RoomListViewAdapter.ChatMessageAdapter mChatMsgAdapter;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private boolean mIsBeingLinkMic;
    private Activity mActivity;
    private String roomId;
    private long mCurrentAudienceCount;

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler    mHandler     = new Handler(Looper.getMainLooper());
    private String     mParam1;
    private String     mParam2;
    private LiveRoomActivityInterface mActivityInterface;

    private ArrayList<RoomListViewAdapter.TextChatMsg> mChatMsgList;
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private String userNmae="";
    private String userpic="";
    private String audienceCallLike="AudienceCallLike";//点赞
    private String audienceRewardThumb="AudienceRewardThumb";//礼物
    private String audienceEnterRoom="AudienceEnterRoom";//进入房间（开播）
    private String customTextMsg="CustomTextMsg";//老师发送的文本消息

    /**
     * Built at field initialization with this fragment as its LinkStateView, so it exists before
     * any lifecycle callback runs.
     */
    private  LinkMicStatePresenter linkMicStatePresenter = new LinkMicStatePresenter(this);

    public ChatFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an Activity implementing
        // LiveRoomActivityInterface.
        mActivity = (Activity) context;
        mActivityInterface = (LiveRoomActivityInterface) context;
    }

    @Override
    public void onAttach(Activity activity) {
        // Makes the same assignments as the Context overload, so the host is captured whichever
        // overload the framework calls.
        super.onAttach(activity);
        mActivity = (Activity) activity;
        mActivityInterface = (LiveRoomActivityInterface) activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         chatBinding = FragmentChatBinding.inflate(inflater,container, false);
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        return chatBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so a name or avatar changed while the fragment
        // was stopped is picked up.
        initData();
    }

    private void initData(){
        // Concatenating with an empty string turns the stored value into a String; the empty
        // string is also passed as the fallback.
        userNmae="" + SharedPreferencesUtil.getData("LoginName", "");
        userpic=""+ SharedPreferencesUtil.getData("avatar", "");
    }

    public void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
        // Builds a type 0 entity from the sender's nickname and avatar; a null userInfo throws
        // NullPointerException here.
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(text);
        entity.setType(0);
        entity.setUrl(userInfo.avatar);
        // Passed to notifyMsg so this method can be called from a non-UI thread.
        notifyMsg(entity);
    }

    private void notifyMsg(final TCChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Trim the history down to 900 entries once it grows past 1000
                if (mArrayListChatEntity.size() > 1000) {
                    // Removing index 0 drops the oldest entry first. For example, with 1001
                    // entries the 101 oldest are removed to reach 900, and the new entry makes
                    // 901.
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                // The entity is stored even when no adapter is set, so it appears on a later
                // refresh.
                if (mChatMsgListAdapter != null) {
                    mChatMsgListAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {

    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String senderID, LiveIMModel liveIMModel) {

    }

    @Override
    public void onRoomDestroy(String roomID) {

    }

    @Override
    public void onError(int errCode, String errMsg, Bundle bundle) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle bundle) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void reQuestState(CommonResultBean bean) {

    }

    @Override
    public void linkState(CommonResultBean bean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showSuccess(String hint) {

    }
}
