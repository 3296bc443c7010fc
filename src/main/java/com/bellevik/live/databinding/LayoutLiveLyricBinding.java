/*
 * Holds the layout_live_lyric layout, a FrameLayout root with one TextView bound as tvLyric.
 * inflate passes the tree to bind, which finds the text view by id, throws if it is absent, and
 * otherwise wraps it with the root.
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

public final class LayoutLiveLyricBinding implements ViewBinding {

    private final FrameLayout rootView;
    @NonNull
    public final TextView tvLyric;

    private LayoutLiveLyricBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLyric) {
        this.rootView = rootView;
        this.tvLyric = tvLyric;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLyricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLyricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the layout's root, not the parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_live_lyric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLyricBinding bind(@NonNull View rootView) {
        int missingId;
        TextView tvLyric = (TextView) rootView.findViewById(R.id.tv_lyric);
        if (tvLyric == null) {
            missingId = R.id.tv_lyric;
        } else {
            // The cast needs a FrameLayout root.
            return new LayoutLiveLyricBinding((FrameLayout) rootView, tvLyric);
        }
        // Reached only when tv_lyric is absent. The message gives the id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
