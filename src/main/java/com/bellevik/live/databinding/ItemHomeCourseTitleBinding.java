/*
 * Wraps the item_home_course_title layout, a ConstraintLayout holding two text views found by the
 * ids tv_all and tv_title. inflate builds the layout and passes it to bind. bind resolves both
 * children and fails with a NullPointerException naming whichever id is absent first. Callers then
 * reach the two text views through the public fields and the container through getRoot.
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

public final class ItemHomeCourseTitleBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as ConstraintLayout, which is what bind cast it to.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvTitle;

    private ItemHomeCourseTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAll,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvAll = tvAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so no parent layout params are applied to the root.
     */
    @NonNull
    public static ItemHomeCourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCourseTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false at inflation time so that the item root is returned; adding it to parent
        // is a separate step.
        View root = inflater.inflate(R.layout.item_home_course_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCourseTitleBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // tv_all is checked before tv_title. If both are missing, only tv_all is reported, because
        // id still holds R.id.tv_all when the first break leaves the block.
        missingId: {
            id = R.id.tv_all;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeCourseTitleBinding((ConstraintLayout) rootView, tvAll, tvTitle);
        }
        // The int id is turned into its package:type/entry resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
