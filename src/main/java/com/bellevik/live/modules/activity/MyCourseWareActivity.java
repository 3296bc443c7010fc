/*
 * Lists the files in the download directory given by CosFileUtil in a swipeable RecyclerView,
 * showing an empty view when there are none. Tapping a row opens the file in one of two ways. If
 * TbsReaderView supports the file's extension, it goes to the in-app preview through
 * FragmentContainerActivity; otherwise it goes to QbSdk.openFileReader. The delete action removes
 * the file and calls getAllFile again to rebuild the list. fileArray is shared by the adapter and
 * the click handler, and click positions index straight into it.
 */
package com.bellevik.live.modules.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellevik.live.R;
import com.bellevik.live.adapter.MyLiveCourseAdapter;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.databinding.ActivityMyCourseWareBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.modules.transfer.CosFileUtil;
import com.bellevik.live.utils.FileUtils;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UIUtils;
import com.bellevik.live.widget.SwipeItemLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Description: 我的课件
 */
public class MyCourseWareActivity extends BaseActivity<BasePresenter, ActivityMyCourseWareBinding> {

    private MyLiveCourseAdapter myLiveCourseAdapter;
    private ArrayList<File> fileArray = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityMyCourseWareBinding getViewBinding() {
        return ActivityMyCourseWareBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        initTitle(R.drawable.iv_back, getResources().getString(R.string.my_courseware));
        getAllFile();
    }

    /**
     * Rebuilds the list from disk, and runs both on start and after every delete. The empty view
     * is set before the directory check, so a missing or non-directory folder returns early with
     * no adapter attached.
     */
    private void getAllFile() {
        viewBinding.rlcCourse.setEmptyView(viewBinding.emptyView);
        viewBinding.rlcCourse.setLoadingMoreEnabled(false);
        viewBinding.rlcCourse.setPullRefreshEnabled(false);
        File file = CosFileUtil.INSTANCE.getDownloadDirName();
        if (file == null || !file.isDirectory()) {
            return;
        }
        File[] array = file.listFiles();
        // listFiles returns null on an I/O error; in that case fileArray is not cleared and keeps
        // whatever it held from the previous call.
        if (array != null) {
            // Clearing first keeps a re-run after a delete from appending the same files twice.
            fileArray.clear();
            fileArray.addAll(Arrays.asList(array));
        }
        viewBinding.rlcCourse.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rlcCourse.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // A new adapter wraps the same fileArray instance on each call, so the list always
        // reflects the latest listing.
        myLiveCourseAdapter = new MyLiveCourseAdapter(this, fileArray);
        viewBinding.rlcCourse.setAdapter(myLiveCourseAdapter);
        myLiveCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_intent:
                        // The position indexes fileArray directly, so it relies on the adapter
                        // rows being in the same order as this list.
                        File file = fileArray.get(position);
                        // The file may have been removed since the directory was listed, so
                        // existence is checked again before opening it.
                        if (!file.exists()) {
                            ToastUtil.showToast("当前文件不存在");
                            return;
                        }
                        String ext = FileUtils.getFileExt(file.getName());
                        if (TbsReaderView.isSupportExt(context, ext)) {
                            FragmentContainerActivity.Companion.startFilePreview(MyCourseWareActivity.this, file.getAbsolutePath());
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("local", "true");
                            params.put("style", "1");
                            // The params are passed to QbSdk unchanged, and the callback ignores
                            // whatever value it receives.
                            QbSdk.openFileReader(MyCourseWareActivity.this, file.getPath(), params, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                        break;
                    case R.id.iv_my_delete:
                        // The toast appears only when UIUtils reports success.
                        if (UIUtils.deleteFile(fileArray.get(position).getAbsolutePath())) {
                            ToastUtil.showToast("删除成功");
                        }

                        // The list is reloaded whether or not the delete succeeded, so it always
                        // shows what is actually on disk.
                        getAllFile();
                        break;
                }
            }
        });
    }
}
