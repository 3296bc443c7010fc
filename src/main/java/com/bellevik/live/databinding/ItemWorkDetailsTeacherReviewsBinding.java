/*
 * Holds the three TextViews of the item_work_details_teacher_reviews layout together with its
 * FrameLayout root. inflate builds the view tree and delegates to bind. bind resolves tv_delete,
 * tv_title and tv_work_preview_content in that order and stops at the first one missing. A
 * returned holder therefore has all three fields set, and the lookups happen once rather than on
 * every use.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemWorkDetailsTeacherReviewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWorkPreviewContent;

    private ItemWorkDetailsTeacherReviewsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDelete, @NonNull TextView tvTitle, @NonNull TextView tvWorkPreviewContent) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvTitle = tvTitle;
        this.tvWorkPreviewContent = tvWorkPreviewContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkDetailsTeacherReviewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attaching. The root stays outside any
        // hierarchy until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorkDetailsTeacherReviewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the layout root itself, which is what
        // bind needs. A non-null parent is still used to generate the root's layout params.
        View root = layoutInflater.inflate(R.layout.item_work_details_teacher_reviews, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must not be null, since addView is called on
            // it directly.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkDetailsTeacherReviewsBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.tv_delete;
        // findViewById searches this view and all its descendants, so each child may sit at any
        // depth below the root.
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        if (tvDelete != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            if (tvTitle != null) {
                id = R.id.tv_work_preview_content;
                TextView tvWorkPreviewContent = (TextView) view.findViewById(R.id.tv_work_preview_content);
                if (tvWorkPreviewContent != null) {
                    // Casting to FrameLayout means only a root of that type is accepted. Any other
                    // root type throws ClassCastException.
                    return new ItemWorkDetailsTeacherReviewsBinding((FrameLayout) view, tvDelete, tvTitle, tvWorkPreviewContent);
                }
            }
        }
        // getResourceName gives the full name, e.g. "com.bellevik.live:id/tv_title" when that view
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
