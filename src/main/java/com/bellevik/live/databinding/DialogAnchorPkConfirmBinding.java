/*
 * Wraps an inflated dialog_anchor_pk_confirm layout and holds its content label and two action
 * labels as final fields. Both inflate overloads route to bind, which finds all three views under
 * the root and returns an instance only if each is present. Otherwise it throws, naming the first
 * missing id.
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

/**
 * Only bind can create instances through the private constructor, so the three text fields are
 * always non-null.
 */
public final class DialogAnchorPkConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvReceive;

    @NonNull
    public final TextView tvReject;

    private DialogAnchorPkConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent,
                                         @NonNull TextView tvReceive, @NonNull TextView tvReject) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvReceive = tvReceive;
        this.tvReject = tvReject;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorPkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with neither a parent nor attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorPkConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Inflating detached returns the layout root,
        // which is then added by hand if asked, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_anchor_pk_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorPkConfirmBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // Each miss breaks out with id naming that view. Checks run content, receive, reject and
        // stop at the first failure.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_receive;
            TextView tvReceive = rootView.findViewById(id);
            if (tvReceive == null) {
                break missingId;
            }
            id = R.id.tv_reject;
            TextView tvReject = rootView.findViewById(id);
            if (tvReject == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast throws.
            return new DialogAnchorPkConfirmBinding((ConstraintLayout) rootView, tvContent, tvReceive,
                    tvReject);
        }
        // The exception message uses the resource name rather than the raw id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
