/*
 * Gives typed access to the two required children of the dialog_reward_level layout: a close
 * TextView and a dsbridge DWebView. inflate creates the tree and defers to bind, which returns a
 * binding only if both children exist and throws otherwise.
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

import wendu.dsbridge.DWebView;

public final class DialogRewardLevelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final DWebView webView;

    private DialogRewardLevelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvClose, @NonNull DWebView webView) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.webView = webView;
    }

    @NonNull
    public static DialogRewardLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reward_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardLevelBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first miss. Tracking viewId this way lets the
        // shared throw below report exactly that ID; for example, if tv_close is found but webView
        // is missing, the error reports webView.
        int viewId = R.id.tv_close;
        TextView tvClose = rootView.findViewById(R.id.tv_close);
        if (tvClose != null) {
            viewId = R.id.webView;
            DWebView webView = rootView.findViewById(R.id.webView);
            if (webView != null) {
                return new DialogRewardLevelBinding((ConstraintLayout) rootView, tvClose, webView);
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
