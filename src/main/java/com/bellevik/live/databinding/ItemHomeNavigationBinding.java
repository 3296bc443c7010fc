package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * Binds item_home_navigation: a Flow plus six TextViews, all required. bind throws on the first
 * one absent.
 */
public final class ItemHomeNavigationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Flow flow;

    @NonNull
    public final TextView tvNavClasses;

    @NonNull
    public final TextView tvNavCourseTable;

    @NonNull
    public final TextView tvNavList;

    @NonNull
    public final TextView tvNavPaidCourse;

    @NonNull
    public final TextView tvNavWeekNewCourse;

    @NonNull
    public final TextView tvStartLive;

    private ItemHomeNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
                                      @NonNull TextView tvNavClasses, @NonNull TextView tvNavCourseTable,
                                      @NonNull TextView tvNavList, @NonNull TextView tvNavPaidCourse,
                                      @NonNull TextView tvNavWeekNewCourse, @NonNull TextView tvStartLive) {
        this.rootView = rootView;
        this.flow = flow;
        this.tvNavClasses = tvNavClasses;
        this.tvNavCourseTable = tvNavCourseTable;
        this.tvNavList = tvNavList;
        this.tvNavPaidCourse = tvNavPaidCourse;
        this.tvNavWeekNewCourse = tvNavWeekNewCourse;
        this.tvStartLive = tvStartLive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only supplies layout params. Attaching follows below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNavigationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // Flow is a View subclass, so it is found by findViewById like the TextViews. Dropping
            // its id from the layout makes bind fail.
            id = R.id.flow;
            Flow flow = rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.tv_nav_classes;
            TextView tvNavClasses = rootView.findViewById(id);
            if (tvNavClasses == null) {
                break missingId;
            }

            id = R.id.tv_nav_course_table;
            TextView tvNavCourseTable = rootView.findViewById(id);
            if (tvNavCourseTable == null) {
                break missingId;
            }

            id = R.id.tv_nav_list;
            TextView tvNavList = rootView.findViewById(id);
            if (tvNavList == null) {
                break missingId;
            }

            id = R.id.tv_nav_paid_course;
            TextView tvNavPaidCourse = rootView.findViewById(id);
            if (tvNavPaidCourse == null) {
                break missingId;
            }

            id = R.id.tv_nav_week_new_course;
            TextView tvNavWeekNewCourse = rootView.findViewById(id);
            if (tvNavWeekNewCourse == null) {
                break missingId;
            }

            id = R.id.tv_start_live;
            TextView tvStartLive = rootView.findViewById(id);
            if (tvStartLive == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemHomeNavigationBinding((ConstraintLayout) rootView, flow, tvNavClasses,
                    tvNavCourseTable, tvNavList, tvNavPaidCourse, tvNavWeekNewCourse, tvStartLive);
        }
        // The lookup order decides which name is reported. With tv_nav_list and tv_start_live both
        // missing, only tv_nav_list appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
