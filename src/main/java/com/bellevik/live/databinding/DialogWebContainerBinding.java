/*
 * Binds the dialog_web_container layout, exposing its one required child, a FrameLayout, under a
 * LinearLayout root. inflate builds the tree and calls bind, which checks that single child and
 * throws if it is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogWebContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout webContainer;

    private DialogWebContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @NonNull
    public static DialogWebContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWebContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout root; when attachment
        // is requested, it happens through addView.
        View root = inflater.inflate(R.layout.dialog_web_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWebContainerBinding bind(@NonNull View rootView) {
        // With a single child there is no viewId to track, so the missing-ID message uses
        // web_container directly.
        FrameLayout webContainer = (FrameLayout) rootView.findViewById(R.id.web_container);
        if (webContainer == null) {
            String missingId = rootView.getResources().getResourceName(R.id.web_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root element to be a LinearLayout.
        return new DialogWebContainerBinding((LinearLayout) rootView, webContainer);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
