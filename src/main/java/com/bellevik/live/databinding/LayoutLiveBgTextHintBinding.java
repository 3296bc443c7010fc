/*
 * Wraps the layout_live_bg_text_hint layout, a ConstraintLayout root with one required text view.
 * The inflate overloads pass the inflated root to bind. bind looks up tvText by ID, throws if it
 * is absent, and otherwise builds the binding around the root.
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

public final class LayoutLiveBgTextHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvText;

    private LayoutLiveBgTextHintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root stays detached without parent layout params.
     */
    @NonNull
    public static LayoutLiveBgTextHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches the view. addView does, which needs a non-null parent when
     * attachToParent is true.
     */
    @NonNull
    public static LayoutLiveBgTextHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_bg_text_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveBgTextHintBinding bind(@NonNull View rootView) {
        TextView tvText = rootView.findViewById(R.id.tv_text);
        // Only one lookup, so there is no labeled block. The resource name is resolved just for
        // the exception message.
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException results here if the layout's root is not a ConstraintLayout.
        return new LayoutLiveBgTextHintBinding((ConstraintLayout) rootView, tvText);
    }
}
