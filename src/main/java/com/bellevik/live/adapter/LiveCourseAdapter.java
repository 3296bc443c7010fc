/*
 * Lists a course's resource names, and tapping a row downloads that resource from Tencent Cloud
 * COS into the app's external cache "live" folder. Each row's progress bar is tagged with the
 * resource name at bind time, and the download callbacks check that tag before touching views, so
 * a recycled row now showing another resource is left alone. Names whose download succeeded are
 * kept in a set, so the completion icon survives rebinding. Every tap builds its own COS service
 * and transfer manager from the credential carried in the data bean's pre-post model.
 */
package com.bellevik.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ItemLiveCourseBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.model.CosResultBean;
import com.bellevik.live.model.LiveCourseBean;
import com.bellevik.live.modules.transfer.MyCredentialProvider;
import com.bellevik.live.utils.log.LogUtils;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveCourseAdapter extends RecyclerView.Adapter<LiveCourseAdapter.ViewHolder> {

    /**
     * Supplies both the row names (its resources) and the pre-post model whose credential, bucket
     * and prefix downLoad uses.
     */
    private LiveCourseBean.DataBean dataBean;
    private List<String> list;
    private Context context;
    private String teacherName;
    private OnItemClickListener onItemClickListener;
    /**
     * The download result listener adds to this and onBindViewHolder reads it; the synchronized
     * wrapper means neither side needs outside locking.
     */
    private final Set<String> completedNames = Collections.synchronizedSet(new HashSet<String>());
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public LiveCourseAdapter(Context context, LiveCourseBean.DataBean dataBean, String teacherName) {
        this.dataBean = dataBean;
        this.teacherName = teacherName;
        // The same list the bean holds, not a copy; when it is null the adapter shows no rows.
        this.list = dataBean.getResources();
        this.context = context;
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        ProgressBar spProgress;
        TextView tvName;
        ImageView ivComplete;

        ViewHolder(ItemLiveCourseBinding binding) {
            super(binding.getRoot());
            spProgress = binding.progressBarH;
            tvName = binding.tvCourseName;
            ivComplete = binding.ivComplete;
        }
    }
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemLiveCourseBinding binding = ItemLiveCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, final int position) {
        if (list != null && !list.isEmpty()) {
            final String name = list.get(position);
            holder.tvName.setText(name);
            // Marks which resource this holder now shows; progress and success callbacks compare
            // against it because the holder may be rebound while a download runs.
            holder.spProgress.setTag(name);
            // A reused holder may still show another row's progress; a running download for this
            // name sets it again on its next progress event.
            holder.spProgress.setProgress(0);
            // Reads the success set rather than per-holder state, so a row scrolled away and back
            // still shows its check icon.
            holder.ivComplete.setVisibility(completedNames.contains(name) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  downLoad(holder.spProgress, position, name, holder.ivComplete);
              }
            });
        }
    }

    @Override
    public int getItemCount() {
        if(list!=null)
            return list.size();
        return 0;
    }

    /**
     * Builds the config, credential provider, service and transfer manager fresh on each call and
     * starts one download task.
     */
    private void downLoad(final ProgressBar progressBar, int position, final String name, final ImageView ivComplete) {
        CosResultBean.DataBean preBean = dataBean.getPrePostModel();
        Context mContext = context.getApplicationContext();
        String bucket = preBean.getCredential().getBucket();
        // The object key is the credential prefix followed by the name, e.g. prefix "course/42/"
        // and name "a.pdf" give "course/42/a.pdf".
        String cosPath = preBean.getCredential().getPrefix()+name;
        String savePath = context.getExternalCacheDir().toString();
        savePath+="/live";
        // The local file is <external cache>/live/<teacher>_<name>, e.g. teacher "Li" and name
        // "a.pdf" give "Li_a.pdf".
        String sourceFile = teacherName+"_"+name;
        String vlogCode = preBean.getVlogCode();
        CosResultBean.DataBean.CredentialBean credentialBean = dataBean.getPrePostModel().getCredential();
        String region = preBean.getCredential().getRegion();
        // 创建 COSXML 服务
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(true)
                .isHttps(true)
                .builder();
        // Uses the temporary secret id, key, session token and validity times straight from the
        // bean's credential.
        MyCredentialProvider cos = new MyCredentialProvider(credentialBean.getTmpSecretId(),credentialBean.getTmpSecretKey(),credentialBean.getSessionToken(),credentialBean.getExpiredTime(),credentialBean.getStartTime());
        CosXmlSimpleService cosService = new CosXmlSimpleService(context,serviceConfig,cos);
        // 初始化 TransferConfig  (内部配置按照默认来)
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosService, transferConfig);
        COSXMLDownloadTask downloadTask;
        downloadTask = transferManager.download(mContext, bucket, cosPath, savePath, sourceFile);
        downloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Progress is shown as a percentage so sizes past Integer.MAX_VALUE still fit.
                if (!name.equals(progressBar.getTag())) return;
                progressBar.setMax(100);
                // E.g. 512 of 2048 bytes gives 512*100/2048 = 25; a max of 0 shows 0 instead of
                // dividing by zero.
                progressBar.setProgress(max > 0 ? (int) (progress * 100 / max) : 0);
            }
        });
        downloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLDownloadTask.COSXMLDownloadTaskResult downloadResult = (COSXMLDownloadTask.COSXMLDownloadTaskResult) result;
                LogUtils.e("成功");
                // Recorded before the tag check, so the icon appears on a later bind even if this
                // row was recycled meanwhile.
                completedNames.add(name);
                if (name.equals(progressBar.getTag())) {
                    ivComplete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // On failure the name is not recorded and the progress bar keeps its last value.
                LogUtils.e("失败");
            }
        });
        downloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {

            }
        });
    }
}
