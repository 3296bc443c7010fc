/*
 * Wraps the item_home_today_all layout. Its todayAllCourse field and its root are the same
 * ConstraintLayout object, because the top element carries that id and bind reuses the root
 * instead of searching for a child. inflate creates the view and bind checks it for null before
 * casting.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemHomeTodayAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same view as rootView, not to a child inside it.
     */
    @NonNull
    public final ConstraintLayout todayAllCourse;

    private ItemHomeTodayAllBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout todayAllCourse) {
        this.rootView = rootView;
        this.todayAllCourse = todayAllCourse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTodayAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTodayAllBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the ConstraintLayout root that bind
        // expects.
        View root = inflater.inflate(R.layout.item_home_today_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTodayAllBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No findViewById is done: the root itself is taken as todayAllCourse, so both fields
        // point to one object.
        ConstraintLayout todayAllCourse = (ConstraintLayout) rootView;

        return new ItemHomeTodayAllBinding((ConstraintLayout) rootView, todayAllCourse);
    }
}
