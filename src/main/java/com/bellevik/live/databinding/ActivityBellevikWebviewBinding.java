/*
 * Wraps the inflated activity_bellevik_webview layout so callers get its root LinearLayout as a
 * typed field. inflate builds the view tree and hands it to bind, which only checks that a root
 * exists and casts it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

/**
 * Binding for R.layout.activity_bellevik_webview; webviewContainer and the root are one
 * LinearLayout.
 */
public final class ActivityBellevikWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout webviewContainer;

    private ActivityBellevikWebviewBinding(LinearLayout rootView, LinearLayout webviewContainer) {
        this.rootView = rootView;
        this.webviewContainer = webviewContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBellevikWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent with attachToRoot false, so the root takes parent's layout params
     * without being attached twice. Attaching is done by hand, so parent must be non-null when
     * attachToParent is true.
     */
    public static ActivityBellevikWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bellevik_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBellevikWebviewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout linearLayout = (LinearLayout) rootView;
        return new ActivityBellevikWebviewBinding((LinearLayout) rootView, linearLayout);
    }
}
