/*
 * Holds the layout_live_lottie_anim layout, a FrameLayout root with one LottieAnimationView bound
 * as lottie. inflate passes the tree to bind, which finds the animation view by id and throws if
 * it is missing.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellevik.live.R;

public final class LayoutLiveLottieAnimBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView lottie;

    private final FrameLayout rootView;

    private LayoutLiveLottieAnimBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottie) {
        this.rootView = rootView;
        this.lottie = lottie;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLottieAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLottieAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching happens afterwards when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_lottie_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLottieAnimBinding bind(@NonNull View rootView) {
        int missingId;
        // The cast is to LottieAnimationView from the Lottie library, so the view under this id
        // must be that type or a subclass.
        LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(R.id.lottie);
        if (lottie == null) {
            missingId = R.id.lottie;
        } else {
            // rootView must be the FrameLayout itself for this cast.
            return new LayoutLiveLottieAnimBinding((FrameLayout) rootView, lottie);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
