/*
 * A single-choice list of course SKUs: mSelectedPos holds the index whose bean is checked, and a
 * tap unchecks the old bean, checks the tapped one and redraws every row. The checked flag lives
 * on the beans themselves, so the caller's list reflects the choice and getSelectedPosition
 * reports it.
 */
package com.bellevik.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.live.databinding.ItemCourseSelectBinding;
import com.bellevik.live.model.TeacherSkuBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SelectCourseAdapter extends RecyclerView.Adapter<SelectCourseAdapter.ViewHolder> {

    private List<TeacherSkuBean.DataBean> mSubjectList;
    private Context mContext;
    /**
     * Stays 0 when no bean is checked; the first tap then unchecks item 0, which is harmless.
     */
    private int mSelectedPos = 0;
    public SelectCourseAdapter(Context context, List<TeacherSkuBean.DataBean> list) {

        mContext = context;
        mSubjectList = list;
        if (!mSubjectList.isEmpty()) {
            // When several beans are checked, the last one wins.
            for (int i = 0; i < mSubjectList.size(); i++) {
                if (mSubjectList.get(i).isChecked()) {
                    mSelectedPos = i;
                }
            }
        }
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {

        ItemCourseSelectBinding binding = ItemCourseSelectBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, final int position) {
        holder.tvCourseName.setText(mSubjectList.get(position).getName());
        holder.cbBox.setChecked(mSubjectList.get(position).isChecked());
        // The divider below the final row is hidden.
        if (position == (mSubjectList.size() - 1)) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mutates the caller's beans; the full refresh rebinds all rows so each checkbox
                // reflects its bean again.
                mSubjectList.get(mSelectedPos).setChecked(false);
                mSelectedPos = position;
                mSubjectList.get(mSelectedPos).setChecked(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSubjectList.size();
    }
    /**
     * Index into the list passed to the constructor.
     */
    public int getSelectedPosition(){
        return mSelectedPos;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseName;
        CheckBox cbBox;
        View viewLine;
        ViewHolder(ItemCourseSelectBinding binding) {
            super(binding.getRoot());
            tvCourseName = binding.tvCourseName;
            cbBox = binding.cbCourse;
            viewLine = binding.view;
        }
    }
}
