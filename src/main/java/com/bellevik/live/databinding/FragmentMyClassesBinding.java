/*
 * Binds the fragment_my_classes layout, a LinearLayout root holding a frame container and a title
 * text, to typed fields. inflate builds the tree and delegates to bind. bind resolves both
 * children by id in order and throws on the first that is absent, so a returned instance never has
 * a null field.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentMyClassesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout containerFollow;
    @NonNull
    public final TextView tvTitleContent;

    private FragmentMyClassesBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout containerFollow, @NonNull TextView tvTitleContent) {
        this.rootView = rootView;
        this.containerFollow = containerFollow;
        this.tvTitleContent = tvTitleContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyClassesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated standalone and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyClassesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params. Adding to it is left to the check below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_my_classes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyClassesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.container_follow;
            FrameLayout containerFollow = rootView.findViewById(id);
            if (containerFollow == null) {
                break missingId;
            }

            id = R.id.tv_title_content;
            TextView tvTitleContent = rootView.findViewById(id);
            if (tvTitleContent == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; the two children found are
            // stored as they are.
            return new FragmentMyClassesBinding((LinearLayout) rootView, containerFollow,
                    tvTitleContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
