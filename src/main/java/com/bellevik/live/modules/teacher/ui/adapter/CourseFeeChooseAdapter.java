/*
 * Shows fee options as a single-choice list in which each row has the fee text and a check box,
 * and a tap moves the choice. The chosen index is kept in mSelectedPos and copied into each item's
 * selected flag, so the list passed in is changed in place. Callers read the choice back through
 * getSelectedPosition.
 */
package com.bellevik.live.modules.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ItemCourseSelectBinding;
import com.bellevik.live.model.FeeChooseBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CourseFeeChooseAdapter extends RecyclerView.Adapter<CourseFeeChooseAdapter.ViewHolder> {

    private List<FeeChooseBean.DataBean> mSubjectList;
    /**
     * Starts at 0, so it stays 0 when the list is empty or no item is flagged.
     */
    private int mSelectedPos = 0;

    public CourseFeeChooseAdapter(List<FeeChooseBean.DataBean> subjectList) {
        mSubjectList = subjectList;
        // If several items are flagged, the last one wins: flags false, true, true give 2.
        if (!mSubjectList.isEmpty()) {
            for (int i = 0; i < subjectList.size(); i++) {
                if (subjectList.get(i).isSelected()) {
                    mSelectedPos = i;
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ItemCourseSelectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCourseName.setText(mSubjectList.get(position).getProductFeeStr());
        // The check mark follows mSelectedPos, not the item's own flag.
        holder.cbBox.setChecked(mSelectedPos == position);
        // Both branches are needed because a recycled holder keeps the divider state of the row it
        // showed before; only the last row hides its divider.
        if (position == mSubjectList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            // Clears the old flag before the index moves, then refreshes every row so the old row
            // unchecks and the new one checks. The full refresh also rebinds each listener with
            // its current position.
            mSubjectList.get(mSelectedPos).setSelected(false);
            mSelectedPos = position;
            mSubjectList.get(position).setSelected(true);
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return mSubjectList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseName;

        CheckBox cbBox;

        View viewLine;

        public ViewHolder(ItemCourseSelectBinding binding) {
            super(binding.getRoot());
            tvCourseName = binding.tvCourseName;
            cbBox = binding.cbCourse;
            viewLine = binding.view;
            // A fee row has no course level: the shared row's level line stays hidden.
            binding.tvCourseLevel.setVisibility(View.GONE);
        }
    }


    public int getSelectedPosition() {
        return mSelectedPos;
    }
}
