/*
 * Wraps the dialog_red_bag layout so callers reach its five required child views as typed fields.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up each child and
 * constructs the binding only when all of them are found; otherwise it throws with the first
 * missing ID. All fields are final, so one instance stays tied to one inflated tree.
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
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogRedBagBinding implements ViewBinding {
    @NonNull
    public final ImageView ivRedBag;
    @NonNull
    public final ImageView ivRedBagClose;
    @NonNull
    public final ImageView ivRedFinger;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvRedBagAmount;
    @NonNull
    public final View viewClick;

    private DialogRedBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRedBag, @NonNull ImageView ivRedBagClose, @NonNull ImageView ivRedFinger, @NonNull TextView tvRedBagAmount, @NonNull View viewClick) {
        this.rootView = rootView;
        this.ivRedBag = ivRedBag;
        this.ivRedBagClose = ivRedBagClose;
        this.ivRedFinger = ivRedFinger;
        this.tvRedBagAmount = tvRedBagAmount;
        this.viewClick = viewClick;
    }

    @NonNull
    public static DialogRedBagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRedBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand because inflating with attachToRoot true returns the parent
        // rather than the layout root that bind needs. Passing parent here still gives the root
        // layout params suited to that container.
        View root = inflater.inflate(R.layout.dialog_red_bag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRedBagBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so when a lookup returns null it already names the
        // view to report. For example, if iv_red_finger is absent, the first two checks pass and
        // the error names iv_red_finger.
        int viewId = R.id.iv_red_bag;
        ImageView ivRedBag = rootView.findViewById(R.id.iv_red_bag);
        if (ivRedBag != null) {
            viewId = R.id.iv_red_bag_close;
            ImageView ivRedBagClose = rootView.findViewById(R.id.iv_red_bag_close);
            if (ivRedBagClose != null) {
                viewId = R.id.iv_red_finger;
                ImageView ivRedFinger = rootView.findViewById(R.id.iv_red_finger);
                if (ivRedFinger != null) {
                    viewId = R.id.tv_red_bag_amount;
                    TextView tvRedBagAmount = rootView.findViewById(R.id.tv_red_bag_amount);
                    if (tvRedBagAmount != null) {
                        viewId = R.id.view_click;
                        View viewClick = rootView.findViewById(R.id.view_click);
                        if (viewClick != null) {
                            // The cast needs the layout's root element to be a ConstraintLayout,
                            // or it throws ClassCastException.
                            return new DialogRedBagBinding((ConstraintLayout) rootView, ivRedBag, ivRedBagClose, ivRedFinger, tvRedBagAmount, viewClick);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
