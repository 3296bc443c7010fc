/*
 * Binds the item_course_table_list_group layout, exposing three child views under a
 * ConstraintLayout root. Both inflate overloads funnel into bind. bind searches iv_icon,
 * tv_course_number and tv_date in that order, returning a binding when all are found and otherwise
 * throwing with the missing id's resource name.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseTableListGroupBinding implements ViewBinding {
    /**
     * Root view of the bound tree; getRoot returns it for attaching or measuring the whole item.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvCourseNumber;

    @NonNull
    public final TextView tvDate;

    private ItemCourseTableListGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvCourseNumber,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCourseNumber = tvCourseNumber;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTableListGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTableListGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root, not the parent.
        // Attaching happens below only if requested, and a null parent with a true flag throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_course_table_list_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTableListGroupBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // For example, if tv_course_number is missing, the break leaves id as
        // R.id.tv_course_number, and tv_date is not searched.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_course_number;
            TextView tvCourseNumber = rootView.findViewById(id);
            if (tvCourseNumber == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            // ClassCastException results here if the view given to bind is not a ConstraintLayout.
            return new ItemCourseTableListGroupBinding((ConstraintLayout) rootView, ivIcon,
                    tvCourseNumber, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
