/*
 * Lists the files in the courseware download folder and lets the user open or delete each one.
 * getAllFile reads the folder given by CosFileUtil into fileArray, then sets up the list view and
 * a new adapter over that list; the adapter's click listener receives the tapped view and a
 * position that indexes fileArray. Opening uses the in-app TBS preview when the reader supports
 * the extension and QbSdk's file reader otherwise; deleting removes the file from disk and calls
 * getAllFile again to rebuild the list.
 */
package com.bellevik.live.modules.main.me.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bellevik.live.R;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.databinding.ActivityMyCourseWareBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.modules.main.common.adapter.MyLiveCourseAdapter;
import com.bellevik.live.utils.FileUtils;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.UIUtils;
import com.bellevik.live.utils.cos.CosFileUtil;
import com.bellevik.live.widget.SwipeItemLayout;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyCourseWareActivity extends BaseActivity<BasePresenter, ActivityMyCourseWareBinding> {

    private MyLiveCourseAdapter myLiveCourseAdapter;
    private ArrayList<File> fileArray = new ArrayList<>();

    @Override
    protected ActivityMyCourseWareBinding getViewBinding() {
        return ActivityMyCourseWareBinding.inflate(getLayoutInflater());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        initTitle(R.drawable.iv_back, getResources().getString(R.string.my_courseware));
        getAllFile();
    }

    /**
     * The empty view is set before the folder check, so a missing or non-directory folder returns
     * early with no adapter and the empty view in place. Paging and pull-to-refresh are switched
     * off because the whole folder is read in one pass.
     */
    private void getAllFile() {
        viewBinding.rlcCourse.setEmptyView(viewBinding.emptyView);
        viewBinding.rlcCourse.setLoadingMoreEnabled(false);
        viewBinding.rlcCourse.setPullRefreshEnabled(false);
        File file = CosFileUtil.INSTANCE.getDownloadDirName();
        if (null == file || !file.isDirectory()) {
            return;
        }

        File[] files = file.listFiles();
        // listFiles returns null when the folder cannot be listed; fileArray is then left as it
        // was.
        if (null != files) {
            fileArray.clear();
            fileArray.addAll(Arrays.asList(files));
        }
        viewBinding.rlcCourse.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rlcCourse.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        myLiveCourseAdapter = new MyLiveCourseAdapter(this, fileArray);
        viewBinding.rlcCourse.setAdapter(myLiveCourseAdapter);
        myLiveCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_intent:
                        // The file may have been removed since the list was read, so its existence
                        // is checked before opening it.
                        File file = fileArray.get(position);
                        if (!file.exists()) {
                            ToastUtil.showToast("当前文件不存在");
                            return;
                        }
                        String extension = FileUtils.getFileExt(file.getName());
                        // Formats the TBS reader supports are previewed in-app, others go to QQ Browser's file reader
                        if (TbsReaderView.isSupportExt(context, extension)) {
                            FragmentContainerActivity.Companion.startFilePreview(MyCourseWareActivity.this, file.getAbsolutePath());
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            // These entries are passed as given to QbSdk.openFileReader, and the
                            // callback ignores its result.
                            params.put("local", "true");
                            params.put("style", "1");
                            QbSdk.openFileReader(MyCourseWareActivity.this, file.getPath(), params, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        }

                        break;
                    case R.id.iv_my_delete:
                        File filePath = fileArray.get(position);
                        String path = filePath.getAbsolutePath();
                        boolean deleted = UIUtils.deleteFile(path);
                        if (deleted) {
                            ToastUtil.showToast("删除成功");
                        }
                        // Rebuilds from disk whether or not the delete succeeded; the toast
                        // appears only on success.
                        getAllFile();

                        break;
                }
            }
        });
    }
}
