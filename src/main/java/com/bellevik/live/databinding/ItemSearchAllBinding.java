/*
 * Gives typed access to the search result item layout: a ConstraintLayout root with a baseline
 * container, an avatar, a course row, a line-breaking tag layout and four text views. inflate
 * builds the tree and delegates to bind. bind resolves the eight children in a fixed order and
 * throws on the first missing one. The returned object holds only non-null references.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.BaselineLayout;
import com.bellevik.live.R;
import com.bellevik.live.widget.LineBreakLayout;
import com.bellevik.live.widget.RoundImageView;

public final class ItemSearchAllBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Typed as a layout class from the material library's internal package, so the view in the
     * layout must be that exact class or a subclass for the cast in bind to pass.
     */
    public final BaselineLayout baseline;
    public final RoundImageView ivSearchAvatar;
    public final LinearLayout llCourse;
    /**
     * Holds a LineBreakLayout, whose own code decides how its children wrap. This binding only
     * exposes the reference.
     */
    public final LineBreakLayout skuListLayout;
    public final TextView tvCourseLabel;
    public final TextView tvFansNum;
    public final TextView tvSearchName;
    public final TextView tvSearchSubjectName;

    private ItemSearchAllBinding(ConstraintLayout rootView, BaselineLayout baseline, RoundImageView ivSearchAvatar, LinearLayout llCourse, LineBreakLayout skuListLayout, TextView tvCourseLabel, TextView tvFansNum, TextView tvSearchName, TextView tvSearchSubjectName) {
        this.rootView = rootView;
        this.baseline = baseline;
        this.ivSearchAvatar = ivSearchAvatar;
        this.llCourse = llCourse;
        this.skuListLayout = skuListLayout;
        this.tvCourseLabel = tvCourseLabel;
        this.tvFansNum = tvFansNum;
        this.tvSearchName = tvSearchName;
        this.tvSearchSubjectName = tvSearchSubjectName;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchAllBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching yields correct layout params. The later
        // addView requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_search_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchAllBinding bind(View rootView) {
        // id is overwritten before each of the eight lookups, so it always holds the ID being
        // searched. For example, if tv_fans_num is absent, the chain exits with id equal to
        // R.id.tv_fans_num, and that name appears in the exception.
        int id = R.id.baseline;
        BaselineLayout baseline = (BaselineLayout) rootView.findViewById(R.id.baseline);
        if (baseline != null) {
            id = R.id.iv_search_avatar;
            RoundImageView ivSearchAvatar = (RoundImageView) rootView.findViewById(R.id.iv_search_avatar);
            if (ivSearchAvatar != null) {
                id = R.id.ll_course;
                LinearLayout llCourse = (LinearLayout) rootView.findViewById(R.id.ll_course);
                if (llCourse != null) {
                    id = R.id.sku_list_layout;
                    LineBreakLayout skuListLayout = (LineBreakLayout) rootView.findViewById(R.id.sku_list_layout);
                    if (skuListLayout != null) {
                        id = R.id.tv_course_label;
                        TextView tvCourseLabel = (TextView) rootView.findViewById(R.id.tv_course_label);
                        if (tvCourseLabel != null) {
                            id = R.id.tv_fans_num;
                            TextView tvFansNum = (TextView) rootView.findViewById(R.id.tv_fans_num);
                            if (tvFansNum != null) {
                                id = R.id.tv_search_name;
                                TextView tvSearchName = (TextView) rootView.findViewById(R.id.tv_search_name);
                                if (tvSearchName != null) {
                                    id = R.id.tv_search_subject_name;
                                    TextView tvSearchSubjectName = (TextView) rootView.findViewById(R.id.tv_search_subject_name);
                                    if (tvSearchSubjectName != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // cast throws ClassCastException if the root is not a
                                        // ConstraintLayout.
                                        return new ItemSearchAllBinding((ConstraintLayout) rootView, baseline, ivSearchAvatar, llCourse, skuListLayout, tvCourseLabel, tvFansNum, tvSearchName, tvSearchSubjectName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch ends here. getResourceName converts the last recorded ID into
        // readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
