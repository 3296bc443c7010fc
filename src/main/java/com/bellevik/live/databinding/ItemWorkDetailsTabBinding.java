/*
 * Inflates or wraps the item_work_details_tab layout and holds direct references to three children
 * under its ConstraintLayout root: a plain View and two TextViews. Both inflate variants build the
 * view tree and pass its root to bind. bind finds each child once by id and stores it in a public
 * final field, so callers need not repeat findViewById. It either returns a holder with every
 * field set or throws.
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

public final class ItemWorkDetailsTabBinding implements ViewBinding {
    @NonNull
    public final View line;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvPraise;

    private ItemWorkDetailsTabBinding(@NonNull ConstraintLayout rootView, @NonNull View line, @NonNull TextView tvComment, @NonNull TextView tvPraise) {
        this.rootView = rootView;
        this.line = line;
        this.tvComment = tvComment;
        this.tvPraise = tvPraise;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkDetailsTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the inflater has no ViewGroup from which to build layout params for
        // the root, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorkDetailsTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_work_details_tab, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null or addView fails. Inflation
        // above always passes false, so bind receives the layout root rather than the parent.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkDetailsTabBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.line;
        View line = view.findViewById(R.id.line);
        if (line != null) {
            id = R.id.tv_comment;
            TextView tvComment = (TextView) view.findViewById(R.id.tv_comment);
            if (tvComment != null) {
                id = R.id.tv_praise;
                TextView tvPraise = (TextView) view.findViewById(R.id.tv_praise);
                if (tvPraise != null) {
                    // The cast requires the bound view to be a ConstraintLayout. A different root
                    // type throws ClassCastException instead of the NullPointerException below.
                    return new ItemWorkDetailsTabBinding((ConstraintLayout) view, line, tvComment, tvPraise);
                }
            }
        }
        // Example: line is found but tv_comment is absent. id was last set to tv_comment, so the
        // message names it and tv_praise is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
