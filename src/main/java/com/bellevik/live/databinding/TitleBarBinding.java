/*
 * Binds a title bar layout with a ConstraintLayout root: a left image, a content text, a right
 * text and a line view. Both inflate overloads build the views and pass the root to bind. bind
 * fetches the four children by ID in a fixed order and throws on the first one absent.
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

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTitleLeft;

    @NonNull
    public final TextView tvTitleContent;

    @NonNull
    public final TextView tvTitleRight;

    /**
     * Typed only as View, so no widget-specific calls are available on it without a cast.
     */
    @NonNull
    public final View viewTitleLine;

    private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTitleLeft,
            @NonNull TextView tvTitleContent, @NonNull TextView tvTitleRight,
            @NonNull View viewTitleLine) {
        this.rootView = rootView;
        this.ivTitleLeft = ivTitleLeft;
        this.tvTitleContent = tvTitleContent;
        this.tvTitleRight = tvTitleRight;
        this.viewTitleLine = viewTitleLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached so bind sees the layout root. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the error message after the block can name the
        // missing view.
        int id;
        missingId: {
            id = R.id.iv_title_left;
            ImageView ivTitleLeft = rootView.findViewById(id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.tv_title_content;
            TextView tvTitleContent = rootView.findViewById(id);
            if (tvTitleContent == null) {
                break missingId;
            }

            id = R.id.tv_title_right;
            TextView tvTitleRight = rootView.findViewById(id);
            if (tvTitleRight == null) {
                break missingId;
            }

            id = R.id.view_title_line;
            View viewTitleLine = rootView.findViewById(id);
            if (viewTitleLine == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new TitleBarBinding((ConstraintLayout) rootView, ivTitleLeft, tvTitleContent,
                    tvTitleRight, viewTitleLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
