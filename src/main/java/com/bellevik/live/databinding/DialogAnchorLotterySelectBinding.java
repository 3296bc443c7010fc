/*
 * Wraps an inflated dialog_anchor_lottery_select layout and holds a close icon, two dividers, a
 * list, a confirm label and a title as final fields. Either inflate overload yields the layout
 * root and passes it to bind. bind resolves all six views and creates the object only if none is
 * missing; the first id that is not found is reported by name in a NullPointerException. The
 * RecyclerView is returned without an adapter or layout manager, which callers have to set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * The private constructor leaves bind as the only factory, so every field is filled when an
 * instance exists.
 */
public final class DialogAnchorLotterySelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * line1 and line2 are plain View fields, so any widget kind carrying those ids is accepted.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    private DialogAnchorLotterySelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
                                             @NonNull View line1, @NonNull View line2,
                                             @NonNull RecyclerView recycleView, @NonNull TextView tvConfirm,
                                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.line1 = line1;
        this.line2 = line2;
        this.recycleView = recycleView;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorLotterySelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorLotterySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Always inflates detached, so the returned view is the layout root and not the parent.
        // Attaching is done by hand afterwards, which needs parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_anchor_lottery_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorLotterySelectBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // id is reassigned before each lookup, so a break carries the exact missing id. Checks run
        // from iv_close to tv_title, and the first miss ends the search.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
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
            id = R.id.recycle_view;
            // The view with this id must be a RecyclerView, or the generic lookup throws
            // ClassCastException at assignment.
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // This cast needs a ConstraintLayout root.
            return new DialogAnchorLotterySelectBinding((ConstraintLayout) rootView, ivClose, line1, line2,
                    recycleView, tvConfirm, tvTitle);
        }
        // Resolves the id to its full resource name for the exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
