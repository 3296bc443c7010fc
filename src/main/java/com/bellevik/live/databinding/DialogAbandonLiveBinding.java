/*
 * Wraps an inflated dialog_abandon_live layout and holds its three text views as final fields.
 * Both inflate overloads end in bind, and bind can also take a view that was inflated elsewhere.
 * bind looks up each required view by id and builds the object only when all of them are found;
 * otherwise it throws, naming the missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * The constructor is private, so instances come only from bind, and every field is therefore
 * non-null once the caller has an object.
 */
public final class DialogAbandonLiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAbandonDesc;

    @NonNull
    public final TextView tvAbandonTip;

    @NonNull
    public final TextView tvConfirmButton;

    private DialogAbandonLiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAbandonDesc,
                                     @NonNull TextView tvAbandonTip, @NonNull TextView tvConfirmButton) {
        this.rootView = rootView;
        this.tvAbandonDesc = tvAbandonDesc;
        this.tvAbandonTip = tvAbandonTip;
        this.tvConfirmButton = tvConfirmButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAbandonLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAbandonLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // This always passes false and attaches below, because inflating with true would return
        // the parent rather than the layout root that bind needs. The parent is still passed so
        // the root gets layout params sized for it. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_abandon_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAbandonLiveBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // Each failed lookup breaks out with id still holding the missing view's id. Lookups run
        // in the order desc, tip, confirm, so only the first missing view is reported.
        missingId: {
            id = R.id.tv_abandon_desc;
            TextView tvAbandonDesc = rootView.findViewById(id);
            if (tvAbandonDesc == null) {
                break missingId;
            }
            id = R.id.tv_abandon_tip;
            TextView tvAbandonTip = rootView.findViewById(id);
            if (tvAbandonTip == null) {
                break missingId;
            }
            id = R.id.tv_confirm_button;
            TextView tvConfirmButton = rootView.findViewById(id);
            if (tvConfirmButton == null) {
                break missingId;
            }
            // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
            return new DialogAbandonLiveBinding((RelativeLayout) rootView, tvAbandonDesc, tvAbandonTip,
                    tvConfirmButton);
        }
        // Turns the numeric id into its full resource name for the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
