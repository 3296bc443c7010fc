/*
 * Wraps the item_jd_select layout, a ConstraintLayout containing a CheckBox, an ImageView, a name
 * TextView and an untyped View. inflate builds the tree and hands it to bind. bind resolves the
 * four ids in a fixed order and throws as soon as one is missing, naming it. Callers then work
 * with the typed public fields, and getRoot gives the container.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemJdSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbCourse;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final TextView tvName;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View view;

    private ItemJdSelectBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCourse,
                                @NonNull ImageView ivNext, @NonNull TextView tvName, @NonNull View view) {
        this.rootView = rootView;
        this.cbCourse = cbCourse;
        this.ivNext = ivNext;
        this.tvName = tvName;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; the root gets container layout params only when added later.
     */
    @NonNull
    public static ItemJdSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJdSelectBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed to false so the item root is returned; a true flag is handled by adding
        // the view to parent on the next step.
        View root = inflater.inflate(R.layout.item_jd_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJdSelectBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The order cb_course, iv_next, tv_name, view decides which id is reported. For example,
        // if iv_next and view are both missing, the message names iv_next, because the second
        // break fires before view is searched.
        missingId: {
            id = R.id.cb_course;
            CheckBox cbCourse = rootView.findViewById(id);
            if (cbCourse == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new ItemJdSelectBinding((ConstraintLayout) rootView, cbCourse, ivNext, tvName,
                    view);
        }
        // The message holds the package:type/entry name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
