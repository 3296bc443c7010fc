/*
 * Wraps the sound-effect layout, whose root is itself an ArcMenu. bind casts the root once and
 * stores it twice, so getRoot() and arcMenu always return the same object.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bellevik.live.R;

public final class LayoutSoundEffectBinding implements ViewBinding {
    @NonNull
    private final ArcMenu rootView;

    @NonNull
    public final ArcMenu arcMenu;

    private LayoutSoundEffectBinding(@NonNull ArcMenu rootView, @NonNull ArcMenu arcMenu) {
        this.rootView = rootView;
        this.arcMenu = arcMenu;
    }

    @Override
    @NonNull
    public ArcMenu getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_sound_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSoundEffectBinding bind(@NonNull View rootView) {
        // No lookups run, so a null root is checked explicitly, and a root that is not an ArcMenu
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ArcMenu arcMenu = (ArcMenu) rootView;

        // The same instance fills both constructor arguments.
        return new LayoutSoundEffectBinding(arcMenu, arcMenu);
    }
}
