/*
 * Wraps the item_course_table_list_cell_empty layout: a ConstraintLayout root plus seven child
 * views found by id. inflate builds the tree and calls bind. bind fills the fields or throws
 * NullPointerException naming the first id it could not find. It shares the ids flow_left,
 * iv_icon, line1, line2 and tv_info with the list cell binding, so one id value can resolve in
 * either layout.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseTableListCellEmptyBinding implements ViewBinding {
    /**
     * The root ConstraintLayout handed to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Flow flowLeft;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvSelectCourse;

    /**
     * Typed only as View, so no subclass check is made when it is found under R.id.view_content.
     */
    @NonNull
    public final View viewContent;

    private ItemCourseTableListCellEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull Flow flowLeft, @NonNull ImageView ivIcon, @NonNull View line1,
            @NonNull View line2, @NonNull TextView tvInfo, @NonNull TextView tvSelectCourse,
            @NonNull View viewContent) {
        this.rootView = rootView;
        this.flowLeft = flowLeft;
        this.ivIcon = ivIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.tvInfo = tvInfo;
        this.tvSelectCourse = tvSelectCourse;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTableListCellEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTableListCellEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only borrows parent for layout
        // params. The addView below attaches on request, and it throws NullPointerException if
        // parent is null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_course_table_list_cell_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTableListCellEmptyBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The lookups run flow_left through view_content in this order. The first null breaks out
        // with id set to that view's id. Example: with tv_select_course absent, the break happens
        // on the sixth lookup, and view_content is never searched.
        missingId: {
            id = R.id.flow_left;
            Flow flowLeft = rootView.findViewById(id);
            if (flowLeft == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_select_course;
            TextView tvSelectCourse = rootView.findViewById(id);
            if (tvSelectCourse == null) {
                break missingId;
            }

            id = R.id.view_content;
            View viewContent = rootView.findViewById(id);
            if (viewContent == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null. The cast requires the root to
            // be a ConstraintLayout.
            return new ItemCourseTableListCellEmptyBinding((ConstraintLayout) rootView, flowLeft,
                    ivIcon, line1, line2, tvInfo, tvSelectCourse, viewContent);
        }
        // Only the first missing id is reported, even if later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
