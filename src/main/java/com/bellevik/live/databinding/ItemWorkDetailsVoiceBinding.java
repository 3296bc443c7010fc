/*
 * Binds item_work_details_voice: a play ImageView, a duration TextView, a plain background View
 * and a VoiceWaveView, all under a ConstraintLayout root. inflate hands the new tree to bind,
 * which resolves them in that fixed order. bind keeps the id of the current lookup so the
 * exception names the first one absent. A holder is returned only when all four are found, so
 * callers need no null checks on the public fields.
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
import com.bellevik.live.widget.voice.VoiceWaveView;

public final class ItemWorkDetailsVoiceBinding implements ViewBinding {
    @NonNull
    public final ImageView ivVoicePlay;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvVoiceDuration;
    /**
     * Looked up as a plain View, so a widget of any type with view_voice_background satisfies
     * bind.
     */
    @NonNull
    public final View viewVoiceBackground;
    /**
     * Custom VoiceWaveView. The view carrying voice_wave_view must be that type or bind throws
     * ClassCastException.
     */
    @NonNull
    public final VoiceWaveView voiceWaveView;

    private ItemWorkDetailsVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoicePlay, @NonNull TextView tvVoiceDuration, @NonNull View viewVoiceBackground, @NonNull VoiceWaveView voiceWaveView) {
        this.rootView = rootView;
        this.ivVoicePlay = ivVoicePlay;
        this.tvVoiceDuration = tvVoiceDuration;
        this.viewVoiceBackground = viewVoiceBackground;
        this.voiceWaveView = voiceWaveView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkDetailsVoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching; the root is not in any hierarchy when returned.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorkDetailsVoiceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_work_details_voice, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true fails at addView. Attaching happens only
            // after inflation so bind sees the root itself.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkDetailsVoiceBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.iv_voice_play;
        // Lookups run alphabetically by id name. Each one is nested inside the previous success,
        // so a single absence skips every later lookup.
        ImageView ivVoicePlay = (ImageView) view.findViewById(R.id.iv_voice_play);
        if (ivVoicePlay != null) {
            id = R.id.tv_voice_duration;
            TextView tvVoiceDuration = (TextView) view.findViewById(R.id.tv_voice_duration);
            if (tvVoiceDuration != null) {
                id = R.id.view_voice_background;
                // This lookup has no cast, unlike the others, so only absence can make this step
                // fail.
                View viewVoiceBackground = view.findViewById(R.id.view_voice_background);
                if (viewVoiceBackground != null) {
                    id = R.id.voice_wave_view;
                    VoiceWaveView voiceWaveView = (VoiceWaveView) view.findViewById(R.id.voice_wave_view);
                    if (voiceWaveView != null) {
                        // The root must be a ConstraintLayout; any other root throws
                        // ClassCastException here after all four children were found.
                        return new ItemWorkDetailsVoiceBinding((ConstraintLayout) view, ivVoicePlay, tvVoiceDuration, viewVoiceBackground, voiceWaveView);
                    }
                }
            }
        }
        // Example: if view_voice_background is absent, id was last set to it, so the message names
        // it and voice_wave_view is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
