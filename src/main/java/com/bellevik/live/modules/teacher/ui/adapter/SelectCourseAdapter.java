/*
 * Shows subjects as a single-choice list in which each row has the subject name, a level line and
 * a check box. The constructor first makes the item matching the given subject code the only
 * checked one. Taps then move the checked flag and mSelectedPos together. The items' checked flags
 * drive the check boxes, and getSelectedPosition returns the chosen index.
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

import com.bellevik.live.databinding.ItemCourseSelectBinding;
import com.bellevik.live.modules.teacher.model.SubjectListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectCourseAdapter extends RecyclerView.Adapter<SelectCourseAdapter.ViewHolder> {

    private Context mContext;
    private List<SubjectListBean.DataBean.ListBean> mSubjectList;
    private int mSelectedPos = 0;
    /**
     * The code of the subject to preselect; equals is called on it, so it must not be null.
     */
    private String subjectCode = "";


    public SelectCourseAdapter(Context mContext, List<SubjectListBean.DataBean.ListBean> subjectList, String subjectCode) {
        this.mContext = mContext;
        mSubjectList = subjectList;
        this.subjectCode = subjectCode;
        // With no item matching the code, the existing checked flags are kept, and the last
        // checked one sets mSelectedPos.
        if (!mSubjectList.isEmpty()) {
            for (int i = 0; i < subjectList.size(); i++) {
                // An item whose code matches becomes the only checked one, and mSelectedPos takes the
                // last checked item.
                if (subjectCode.equals(subjectList.get(i).getSubjectCode())) {
                    // Example: codes A, B and C, wanted B, checked flags true, false, true. Index
                    // 0 sets mSelectedPos to 0. Index 1 matches, clears every flag, checks itself
                    // and sets the index to 1. Index 2 is by then unchecked, so only B stays
                    // checked and the index ends at 1.
                    for (int j = 0; j < subjectList.size(); j++) {
                        subjectList.get(j).setChecked(false);
                    }
                    subjectList.get(i).setChecked(true);
                }
                if (subjectList.get(i).isChecked()) {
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
        holder.tvCourseName.setText(mSubjectList.get(position).getSubjectName());
        // Joins the sku name and the level name with a middle dot, so X and Y show as "X·Y".
        holder.tvCourseLevel.setText(mSubjectList.get(position).getSkuName() + "·" + mSubjectList.get(position).getLevelName());

        // The box mirrors the item's checked flag, which the constructor and the click handler
        // keep in line with mSelectedPos.
        holder.cbBox.setChecked(mSubjectList.get(position).isChecked());
        if (position == mSubjectList.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(view -> {
            // Unchecks the old item, checks the tapped one, then redraws all rows so the boxes and
            // the captured positions are fresh.
            mSubjectList.get(mSelectedPos).setChecked(false);
            mSelectedPos = position;
            mSubjectList.get(position).setChecked(true);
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

        TextView tvCourseLevel;

        public ViewHolder(ItemCourseSelectBinding binding) {
            super(binding.getRoot());
            tvCourseName = binding.tvCourseName;
            cbBox = binding.cbCourse;
            viewLine = binding.view;
            tvCourseLevel = binding.tvCourseLevel;
        }
    }


    public int getSelectedPosition() {
        return mSelectedPos;
    }
}
