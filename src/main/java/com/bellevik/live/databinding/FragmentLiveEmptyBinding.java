/*
 * Wraps the layout fragment_live_empty in a ViewBinding whose root is a ConstraintLayout and which
 * looks up no child views. Both inflate overloads end in bind, which only null-checks the view and
 * casts it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class FragmentLiveEmptyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    private FragmentLiveEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLiveEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentLiveEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is always inflated detached, and is attached below only when z is true. In that
        // case viewGroup must be non-null, or the addView call throws a NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_live_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentLiveEmptyBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // A view that is not a ConstraintLayout fails this cast with a ClassCastException.
        return new FragmentLiveEmptyBinding((ConstraintLayout) view);
    }
}
