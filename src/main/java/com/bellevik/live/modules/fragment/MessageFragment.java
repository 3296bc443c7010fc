/*
 * Shows a paged message list in an XRecyclerView. The fragment owns the data list, and the adapter
 * shows that same list. MessageListPresenter fetches pages and reports back through onAction with
 * one of the action codes below. A first-page result replaces the list, a more-page result appends
 * to it, and an error only stops the loading indicators. Separately, the fragment is an EventBus
 * subscriber: each DataBean event is forwarded to the presenter and then either drops the item or
 * redraws its row.
 */
package com.bellevik.live.modules.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellevik.live.adapter.MessageAdapter;
import com.bellevik.live.base.BaseView;
import com.bellevik.live.databinding.FragmentMessageBinding;
import com.bellevik.live.model.MsgListResultBean;
import com.bellevik.live.modules.presenter.MessageListPresenter;
import com.bellevik.live.utils.StatusBarUtil;
import com.bellevik.live.utils.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends Fragment implements BaseView {

    private FragmentMessageBinding mBinding;
    private List<MsgListResultBean.DataBean> data = new ArrayList<>();
    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Created at construction with this fragment as its view, so results arrive through onAction.
     */
    private MessageListPresenter presenter = new MessageListPresenter(this);

    /**
     * Action codes the presenter passes to onAction to say which kind of result obj carries.
     */
    public static final int First_Page = 0;
    public static final int More_Page = 1;
    public static final int Loading_Err = 3;

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setColor(getActivity(), 0xffffff);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same instance when its view is rebuilt, and EventBus
        // rejects a second registration of a subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mBinding = FragmentMessageBinding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    /**
     * Delivered on the main thread because it touches the list and the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsgStatus(MsgListResultBean.DataBean dataBean) {
        presenter.updateMsgStatus(dataBean);
        // The index is taken before any removal and relies on DataBean equality.
        int indexOf = data.indexOf(dataBean);
        // An item whose messageStatus becomes 2 leaves the list with a full redraw; any other
        // status redraws only its row.
        if (dataBean.messageStatus == 2) {
            data.remove(dataBean);
            noticeDataChanged();
        } else {
            mBinding.xlMessage.notifyItemChanged(indexOf);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so each return to the foreground builds a new layout manager and
        // adapter and reloads the first page.
        initData();
    }

    private void initData() {
        layoutManager = new LinearLayoutManager(getContext());
        mBinding.xlMessage.setLayoutManager(layoutManager);
        // The adapter gets the fragment's own list, so changes to data show up only after
        // noticeDataChanged.
        adapter = new MessageAdapter(data, getContext());
        mBinding.xlMessage.setAdapter(adapter);
        mBinding.xlMessage.setEmptyView(mBinding.emptyView);
        mBinding.xlMessage.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getMsgList("");
            }

            @Override
            public void onLoadMore() {
                // The cursor is the seqno of the last item held; with an empty list it falls back
                // to the same argument onRefresh uses.
                presenter.getMsgList(data.isEmpty() ? "" : data.get(data.size() - 1).seqno);
            }
        });
        presenter.getMsgList("");
    }

    private void noticeDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String errMsg) {

    }

    @Override
    public void onAction(int action, Object obj) {

        switch (action) {

            case First_Page:
                mBinding.xlMessage.refreshComplete();
                // Load-more is turned back on here because an empty More_Page result turns it off.
                mBinding.xlMessage.setLoadingMoreEnabled(true);
                // The list is cleared before the type check, so even a result that is not a
                // MsgListResultBean empties it.
                data.clear();
                if (obj instanceof MsgListResultBean) {
                    List<MsgListResultBean.DataBean> msgList = ((MsgListResultBean) obj).getData();
                    if (msgList != null) {
                        data.addAll(msgList);
                    }

                    noticeDataChanged();
                }
                break;

            case More_Page:
                mBinding.xlMessage.loadMoreComplete();
                if (obj instanceof MsgListResultBean) {
                    List<MsgListResultBean.DataBean> msgList = ((MsgListResultBean) obj).getData();
                    if (msgList != null && !msgList.isEmpty()) {
                        data.addAll(msgList);
                        noticeDataChanged();
                    } else {
                        // A null or empty page is treated as the end of the list; load-more stays
                        // off until the next first-page result.
                        mBinding.xlMessage.setLoadingMoreEnabled(false);
                    }
                }
                break;

            case Loading_Err: {
                if (obj != null) {
                    ToastUtil.showToast(obj.toString());
                }
                // Both indicators are stopped because the error code does not say whether a
                // refresh or a load-more failed.
                mBinding.xlMessage.loadMoreComplete();
                mBinding.xlMessage.refreshComplete();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // Any exception during teardown is swallowed so that super.onDestroy still runs.
        try {
            mBinding.xlMessage.destroy();
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
