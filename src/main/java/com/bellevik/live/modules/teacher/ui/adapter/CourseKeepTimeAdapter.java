/*
 * Lists duration choices, each row showing its value text beside a check box, and lets a tap move
 * the single choice. The chosen index is held in mSelectedPos, shown through the check boxes and
 * also written back into the items' selected flags. A caller reads the result with
 * getSelectedPosition after the user has tapped.
 */
package com.bellevik.live.modules.teacher.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ItemCourseLevelBinding;
import com.bellevik.live.model.DurationListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CourseKeepTimeAdapter extends RecyclerView.Adapter<CourseKeepTimeAdapter.ViewHolder> {

    private Context mContext;
    private List<DurationListBean.DataBean> mDurationList;
    /**
     * Holds 0 until the constructor finds a flagged item, so an empty list or one with no flags
     * reports 0.
     */
    private int mSelectedPos = 0;

    public CourseKeepTimeAdapter(Context context, List<DurationListBean.DataBean> durationList) {
        mContext = context;
        mDurationList = durationList;
        // The scan does not stop at the first hit, so the last flagged item becomes the choice:
        // flags true, false, true give 2.
        if (!mDurationList.isEmpty()) {
            for (int i = 0; i < mDurationList.size(); i++) {
                if (mDurationList.get(i).isSelected()) {
                    mSelectedPos = i;
                }
            }
        }
    }

    @NonNull
    @Override
    public CourseKeepTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ItemCourseLevelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseKeepTimeAdapter.ViewHolder holder, int position) {
        if (!mDurationList.isEmpty()) {
            holder.tvCourseName.setText(mDurationList.get(position).getVal());
            // One row is shown checked, the one at mSelectedPos, whatever the items' flags say.
            holder.cbBox.setChecked(mSelectedPos == position);

            // Holders are reused, so the divider must be set to visible again on every row except
            // the last.
            if (position == mDurationList.size() - 1) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(view -> {
                // The flag at the old index is cleared before the index changes.
                // notifyDataSetChanged then redraws all rows, which moves the check mark and gives
                // each row a listener bound to its fresh position.
                mDurationList.get(mSelectedPos).setSelected(false);
                mSelectedPos = position;
                mDurationList.get(position).setSelected(true);
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDurationList.size();
    }

    /**
     * Returns an index into the list given to the constructor.
     */
    public int getSelectedPosition() {
        return mSelectedPos;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseName;

        CheckBox cbBox;

        View viewLine;

        public ViewHolder(ItemCourseLevelBinding binding) {
            super(binding.getRoot());
            tvCourseName = binding.tvCourseName;
            cbBox = binding.cbCourse;
            viewLine = binding.view;
        }
    }
}
