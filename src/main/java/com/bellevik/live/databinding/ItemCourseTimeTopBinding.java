/*
 * Wraps the item_course_time_top layout, whose root is a LinearLayout. No child views are bound.
 * inflate creates the layout, and bind only null-checks the view and casts it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseTimeTopBinding implements ViewBinding {
    /**
     * The only view held. getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    private ItemCourseTimeTopBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTimeTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTimeTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. addView attaches it only when asked, and it
        // throws NullPointerException if parent is null in that case.
        View root = inflater.inflate(R.layout.item_course_time_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTimeTopBinding bind(@NonNull View rootView) {
        // Throws with the message rootView when given null. The cast below throws
        // ClassCastException if the view is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCourseTimeTopBinding((LinearLayout) rootView);
    }
}
