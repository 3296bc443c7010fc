/*
 * Holds the layout_live_linkmic_tips layout: a ConstraintLayout root with a Flow helper, two
 * NewRoundImageView avatars and a TextView. inflate builds the tree and passes it to bind, which
 * finds the four children by id in order, throws on the first one absent, and wraps them with the
 * root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class LayoutLiveLinkmicTipsBinding implements ViewBinding {
    @NonNull
    public final Flow flow;
    @NonNull
    public final NewRoundImageView ivUser1;
    @NonNull
    public final NewRoundImageView ivUser2;

    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvSurplus;

    private LayoutLiveLinkmicTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow, @NonNull NewRoundImageView ivUser1, @NonNull NewRoundImageView ivUser2, @NonNull TextView tvSurplus) {
        this.rootView = rootView;
        this.flow = flow;
        this.ivUser1 = ivUser1;
        this.ivUser2 = ivUser2;
        this.tvSurplus = tvSurplus;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLinkmicTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLinkmicTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. Attachment, if asked for, happens on the next
        // lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_linkmic_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLinkmicTipsBinding bind(@NonNull View rootView) {
        int missingId;
        // The Flow helper is bound like any other child, so its id must be present in the inflated
        // tree just as the visible views' ids are.
        Flow flow = (Flow) rootView.findViewById(R.id.flow);
        if (flow == null) {
            missingId = R.id.flow;
        } else {
            // The cast is to the project's NewRoundImageView, so a plain ImageView under iv_user1
            // fails with ClassCastException rather than the missing-view exception.
            NewRoundImageView ivUser1 = (NewRoundImageView) rootView.findViewById(R.id.iv_user1);
            if (ivUser1 == null) {
                missingId = R.id.iv_user1;
            } else {
                NewRoundImageView ivUser2 = (NewRoundImageView) rootView.findViewById(R.id.iv_user2);
                if (ivUser2 == null) {
                    missingId = R.id.iv_user2;
                } else {
                    TextView tvSurplus = (TextView) rootView.findViewById(R.id.tv_surplus);
                    if (tvSurplus == null) {
                        missingId = R.id.tv_surplus;
                    } else {
                        return new LayoutLiveLinkmicTipsBinding((ConstraintLayout) rootView, flow, ivUser1, ivUser2, tvSurplus);
                    }
                }
            }
        }
        // Reached only after some lookup returned null. If iv_user2 and tv_surplus are both
        // absent, missingId is iv_user2, because tv_surplus is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
