/*
 * Shows the picked pictures or video as a grid and keeps it in step with a list the caller owns.
 * getItemCount adds one extra cell while fewer than selectMax items are picked, and
 * getItemViewType treats only the position equal to the list size as that add cell.
 * onBindViewHolder draws either the add button or a media thumbnail in the same layout. A delete
 * click removes the row from the shared list, re-notifies the rows from there on, and then calls
 * delClickListener.
 */
package com.bellevik.live.modules.main.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.GvFilterImageBinding;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures or the video picked for a post. While fewer than selectMax are picked, the
 * last cell is an "add" button. Each cell has a delete icon, which removes the item from the shared
 * list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View-type codes: TYPE_ADD is returned only for position list.size(), and every other
     * position is TYPE_PICTURE.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound used only by getItemCount. Changing it through setSelectMax does not notify the
     * adapter, so the grid changes only on the next refresh.
     */
    private int selectMax = 9;
    private final onAddPicClickListener addPicClickListener;
    private final onDelClickListener delClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDelClickListener {
        void onDelClickCallBack();
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener, onDelClickListener delClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        this.delClickListener = delClickListener;
    }

    public int getSelectMax() {
        return selectMax;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The list is shared, not copied: removing an item here removes it from the caller's list too.
     */
    public void setList(List<LocalMedia> list) {
        // No notify happens here, so the caller must refresh the adapter after swapping lists.
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView del;
        TextView duration;

        ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            image = binding.fiv;
            del = binding.ivDel;
            duration = binding.tvDuration;
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9 and 3 items there are 4 cells, the last being add. With 9 items there
        // are 9 cells and no add. An empty list gives a single add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only while getItemCount has added the extra cell, so a full
        // grid never yields TYPE_ADD.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use one layout, and onBindViewHolder switches what is visible in it.
        return new ViewHolder(GvFilterImageBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled between types, so the add branch hides the delete icon and duration
        // that a picture cell may have shown.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            holder.del.setVisibility(View.INVISIBLE);
            holder.duration.setVisibility(View.GONE);
            return;
        }
        LocalMedia media = list.get(position);
        // The Android Q copy path wins when it is non-empty, and otherwise the media's plain path
        // is loaded.
        String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        // A null mime type counts as a picture, so no duration is shown.
        boolean video = media.getMimeType() != null && media.getMimeType().contains("video");
        holder.duration.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            // The duration is in milliseconds and is cut to whole seconds: 65000 ms becomes 65,
            // shown as "01:05".
            holder.duration.setText(DateUtils.formatElapsedTime(media.getDuration() / 1000));
        }
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.image);
        // Clears the add listener a recycled holder may still carry, so tapping a thumbnail does
        // nothing.
        holder.image.setOnClickListener(null);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(v -> {
            // The position is read at click time, because earlier deletes shift rows and a
            // position captured at bind time would be stale.
            int index = holder.getAdapterPosition();
            // Ignores clicks on a holder being removed or on an index past the list's end.
            if (index == RecyclerView.NO_POSITION || index >= list.size()) return;
            list.remove(index);
            notifyItemRemoved(index);
            // Rebinds every row from index on, plus one more for the add cell, so the shifted rows
            // and the add cell redraw.
            notifyItemRangeChanged(index, list.size() + 1);
            // Runs after the removal, so the caller sees the shortened list.
            delClickListener.onDelClickCallBack();
        });
    }
}
