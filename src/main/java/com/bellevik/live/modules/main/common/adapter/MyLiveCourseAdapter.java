/*
 * Lists course files saved on the device, showing a title and teacher parsed from the file name,
 * an icon or thumbnail chosen by extension, and the last-modified date. The delete icon and the
 * row body both call the same listener with the bound position, so the listener tells them apart
 * by the view it receives.
 */
package com.bellevik.live.modules.main.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bellevik.live.R;
import com.bellevik.live.databinding.ItemMyCourseBinding;
import com.bellevik.live.listener.OnItemClickListener;
import com.bellevik.live.utils.DateUtils;
import com.bellevik.live.utils.FileUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

public class MyLiveCourseAdapter extends RecyclerView.Adapter<MyLiveCourseAdapter.ViewHolder> {
    private ArrayList<File> list;
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public MyLiveCourseAdapter(Context context, ArrayList<File> list) {
        this.list = list;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMyPic,ivDelete;
        TextView tvTitle,tvTime,tvfrom;
        RelativeLayout rlIntent;

        ViewHolder(ItemMyCourseBinding binding) {
            super(binding.getRoot());
            ivMyPic = binding.ivMyPic;
            ivDelete = binding.ivMyDelete;
            tvTitle = binding.tvName;
            tvTime = binding.tvTime;
            tvfrom = binding.tvFrom;
            rlIntent = binding.rlIntent;
        }
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyCourseBinding binding = ItemMyCourseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        File file = list.get(position);
        String fileExt = FileUtils.getFileExt(file.getName());
        // For "<teacher><sep><title>", temp[0] is the teacher and temp[1] the title. Since split
        // treats the separator as a regex, a title that also contains it is cut at its first
        // occurrence. A name with no separator yields one part, which is shown whole as the title
        // with no teacher.
        String[] temp = file.getName().split(FileUtils.wareSeparator);
        // A name made only of separators splits into no parts, and the row then keeps whatever it
        // showed before.
        if(temp.length>0){
            holder.tvTitle.setText(temp[temp.length>1?1:0]);
            // Restores visibility a reused holder may have hidden for an unknown file type.
            holder.ivMyPic.setVisibility(View.VISIBLE);
            // Cancels any load from this holder's previous binding so an old thumbnail can't land
            // on the new row.
            Glide.with(holder.ivMyPic).clear(holder.ivMyPic);
            if (FileUtils.isDocumentExt(fileExt)) {
                holder.ivMyPic.setBackground(ContextCompat.getDrawable(holder.ivMyPic.getContext(), R.drawable.icon_pdf));
            } else if (FileUtils.isImageExt(fileExt) || FileUtils.isVideoExt(fileExt)) {
                // Glide decodes a frame of a local video file itself.
                Glide.with(holder.ivMyPic).load(file).into(holder.ivMyPic);
            } else if (FileUtils.isVoiceExt(fileExt)) {
                holder.ivMyPic.setBackground(ContextCompat.getDrawable(holder.ivMyPic.getContext(), R.drawable.icon_music));
            } else {
                // Unrecognised extensions show no icon.
                holder.ivMyPic.setVisibility(View.GONE);
            }
            // E.g. "Li<sep>a.pdf" gives "Li老师的课件"; a name with no separator shows no teacher line.
            holder.tvfrom.setText(temp.length>1?temp[0]+"老师的课件":"");
            holder.tvTime.setText(DateUtils.longToString(file.lastModified(), "yyyy/MM/dd"));
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before rows can be tapped, because this call has no
                    // null check.
                    onItemClickListener.onItemClick(view,position);
                }
            });
            holder.rlIntent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null.
        return list.size();
    }
}
