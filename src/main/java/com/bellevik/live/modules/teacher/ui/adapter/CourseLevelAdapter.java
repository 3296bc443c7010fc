/*
 * Shows level choices as a single-choice list whose rows hold the level text and a check box. A
 * tap clears the flag at the remembered index, flags the tapped item and redraws the list. The
 * remembered index in mSelectedPos is what getSelectedPosition returns, and the items' selected
 * flags decide which box is drawn checked.
 */
package com.bellevik.live.modules.teacher.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ItemCourseLevelBinding;
import com.bellevik.live.modules.teacher.model.SubjectLevelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CourseLevelAdapter extends RecyclerView.Adapter<CourseLevelAdapter.ViewHolder> {

    private List<SubjectLevelBean.DataBean> mSubjectList;
    /**
     * Stays 0 when no item starts flagged or the list is empty.
     */
    private int mSelectedPos = 0;


    public CourseLevelAdapter(List<SubjectLevelBean.DataBean> subjectList) {
        mSubjectList = subjectList;
        // When more than one item is flagged, the last flagged index is kept.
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
        ViewHolder holder = new ViewHolder(ItemCourseLevelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvCourseName.setText(mSubjectList.get(position).getVal());
        // The check mark comes from each item's flag, so if no item starts flagged no row is
        // checked until the first tap, even though mSelectedPos is 0.
        holder.cbBox.setChecked(mSubjectList.get(position).isSelected());
        if (position == mSubjectList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            // On the first tap this clears the flag of item 0 when nothing was flagged at the
            // start. Redrawing every row then keeps one checked box on screen.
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

        public ViewHolder(ItemCourseLevelBinding binding) {
            super(binding.getRoot());
            tvCourseName = binding.tvCourseName;
            cbBox = binding.cbCourse;
            viewLine = binding.view;
        }
    }


    public int getSelectedPosition() {
        return mSelectedPos;
    }
}
