/*
 * Holds typed references to the views of the item_course_table_date layout so callers can reach
 * them without repeated lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up the four child views by id, in a fixed order, and either wraps them in a new
 * binding or throws, naming the first id it could not find. Every field is final and is set once
 * in the private constructor.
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

public final class ItemCourseTableDateBinding implements ViewBinding {
    /**
     * The ConstraintLayout that was passed to bind. getRoot returns it so the caller can place the
     * whole item in a hierarchy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView ivTodayFlag;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvWeekName;

    private ItemCourseTableDateBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
            @NonNull ImageView ivTodayFlag, @NonNull TextView tvDay, @NonNull TextView tvWeekName) {
        this.rootView = rootView;
        this.background = background;
        this.ivTodayFlag = ivTodayFlag;
        this.tvDay = tvDay;
        this.tvWeekName = tvWeekName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTableDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTableDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params that suit parent without
        // attaching the root. The addView below then attaches it only on request. If
        // attachToParent is true while parent is null, parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_course_table_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTableDateBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Example: if tv_day is absent, the first two lookups succeed and the third breaks out
        // with id still equal to R.id.tv_day. tv_week_name is then never looked up, and the
        // exception message ends in that id's resource name.
        missingId: {
            id = R.id.background;
            View background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_today_flag;
            ImageView ivTodayFlag = rootView.findViewById(id);
            if (ivTodayFlag == null) {
                break missingId;
            }

            id = R.id.tv_day;
            TextView tvDay = rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tv_week_name;
            TextView tvWeekName = rootView.findViewById(id);
            if (tvWeekName == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view handed to bind is not a
            // ConstraintLayout.
            return new ItemCourseTableDateBinding((ConstraintLayout) rootView, background,
                    ivTodayFlag, tvDay, tvWeekName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
