/*
 * Binds the search screen layout: a LinearLayout root with an included title bar and a FrameLayout
 * container. bind resolves both by ID, wraps the title bar in its own TitleBarBinding, and throws
 * with the resource name of the first absent ID.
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

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout containerSearch;

    /**
     * Nested binding for the included title bar, built from the view under R.id.title.
     */
    @NonNull
    public final TitleBarBinding title;

    private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout containerSearch,
                                  @NonNull TitleBarBinding title) {
        this.rootView = rootView;
        this.containerSearch = containerSearch;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates detached and adds to parent only on request; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.container_search;
            FrameLayout containerSearch = rootView.findViewById(id);
            if (containerSearch == null) {
                break missingId;
            }

            id = R.id.title;
            // Found as a plain View, the included layout's root, and then wrapped by the nested
            // binding.
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            TitleBarBinding binding_title = TitleBarBinding.bind(title);

            // The LinearLayout cast runs only after both lookups succeed.
            return new ActivitySearchBinding((LinearLayout) rootView, containerSearch, binding_title);
        }
        // Converts the failing ID into a name ending in ":id/container_search" or ":id/title" for
        // the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
