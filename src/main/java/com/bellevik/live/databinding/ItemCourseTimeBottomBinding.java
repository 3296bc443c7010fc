/*
 * Binds the item_course_time_bottom layout: a ConstraintLayout root with three children found by
 * id. inflate creates the layout and passes it to bind. bind checks bottom_line, tv_create_course
 * and tv_see_sample in order and returns a binding only if all three exist, otherwise throwing
 * NullPointerException with the first missing id's name.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseTimeBottomBinding implements ViewBinding {
    /**
     * The root that bind received, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view under R.id.bottom_line satisfies the lookup.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView tvCreateCourse;

    @NonNull
    public final TextView tvSeeSample;

    private ItemCourseTimeBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomLine, @NonNull TextView tvCreateCourse,
            @NonNull TextView tvSeeSample) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.tvCreateCourse = tvCreateCourse;
        this.tvSeeSample = tvSeeSample;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTimeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with a null parent; the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTimeBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself. The explicit addView below handles
        // that, and it fails with NullPointerException when parent is null but attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_course_time_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTimeBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // If bottom_line is absent, the very first lookup breaks out, so the message names
        // bottom_line even when the other two views are also missing.
        missingId: {
            id = R.id.bottom_line;
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.tv_create_course;
            TextView tvCreateCourse = rootView.findViewById(id);
            if (tvCreateCourse == null) {
                break missingId;
            }

            id = R.id.tv_see_sample;
            TextView tvSeeSample = rootView.findViewById(id);
            if (tvSeeSample == null) {
                break missingId;
            }

            // All three children exist at this point. The cast still throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemCourseTimeBottomBinding((ConstraintLayout) rootView, bottomLine,
                    tvCreateCourse, tvSeeSample);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
