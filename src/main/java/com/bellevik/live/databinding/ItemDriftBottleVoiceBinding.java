/*
 * Binds the item_drift_bottle_voice layout, a ConstraintLayout root holding the shared avatar,
 * flag, text and guideline views plus a voice area made of a cover image, play button, duration
 * text, wave view and a Flow. inflate builds the tree and passes the root to bind, which resolves
 * seventeen ids in a fixed order, casts the root, and builds an immutable holder. The root is
 * exposed both by getRoot and as layVoice. The first absent id stops binding with a
 * NullPointerException naming it, so no partly filled binding is ever returned.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.voice.VoiceWaveView;

/**
 * Only bind can create instances, through the private constructor. All view fields are final and
 * non-null once a binding exists.
 */
public final class ItemDriftBottleVoiceBinding implements ViewBinding {
    /**
     * Same view as layVoice. Its ConstraintLayout type depends on the cast in bind succeeding.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Flow flowBottom;
    @NonNull
    public final RoundImageView ivAvatar;
    @NonNull
    public final ImageView ivFlag;
    /**
     * Filled from the cast root, not from an id, so it always equals rootView and is never
     * reported as missing.
     */
    @NonNull
    public final ConstraintLayout layVoice;
    @NonNull
    public final Guideline leftLine;
    @NonNull
    public final Guideline rightLine;
    /**
     * A second RoundImageView besides ivAvatar, looked up by riv_voice_cover. The two are told
     * apart only by their ids.
     */
    @NonNull
    public final RoundImageView rivVoiceCover;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvLookDetail;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPraise;
    @NonNull
    public final TextView tvShare;
    /**
     * Typed as a ConstraintLayout Flow helper rather than a plain view, so the layout must declare
     * voice_background with that class or the typed assignment fails.
     */
    @NonNull
    public final Flow voiceBackground;
    @NonNull
    public final ImageView voicePlay;
    @NonNull
    public final TextView voiceTime;
    @NonNull
    public final VoiceWaveView voiceWaveView;

    /**
     * Stores the nineteen references unchanged. bind has already ensured that none is null.
     */
    private ItemDriftBottleVoiceBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Flow flowBottom, @NonNull final RoundImageView ivAvatar,
            @NonNull final ImageView ivFlag, @NonNull final ConstraintLayout layVoice,
            @NonNull final Guideline leftLine, @NonNull final Guideline rightLine,
            @NonNull final RoundImageView rivVoiceCover, @NonNull final Space space,
            @NonNull final TextView tvContent, @NonNull final TextView tvLabel,
            @NonNull final TextView tvLookDetail, @NonNull final TextView tvName,
            @NonNull final TextView tvPraise, @NonNull final TextView tvShare,
            @NonNull final Flow voiceBackground, @NonNull final ImageView voicePlay,
            @NonNull final TextView voiceTime, @NonNull final VoiceWaveView voiceWaveView) {
        this.rootView = rootView;
        this.flowBottom = flowBottom;
        this.ivAvatar = ivAvatar;
        this.ivFlag = ivFlag;
        this.layVoice = layVoice;
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        this.rivVoiceCover = rivVoiceCover;
        this.space = space;
        this.tvContent = tvContent;
        this.tvLabel = tvLabel;
        this.tvLookDetail = tvLookDetail;
        this.tvName = tvName;
        this.tvPraise = tvPraise;
        this.tvShare = tvShare;
        this.voiceBackground = voiceBackground;
        this.voicePlay = voicePlay;
        this.voiceTime = voiceTime;
        this.voiceWaveView = voiceWaveView;
    }

    /**
     * Returns the root under its concrete ConstraintLayout type instead of the interface's View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root carries no parent-specific
     * layout params.
     */
    @NonNull
    public static ItemDriftBottleVoiceBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it. With a null
     * parent, only false is valid.
     */
    @NonNull
    public static ItemDriftBottleVoiceBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is passed only for layout params; attachment happens at most once, through
        // the explicit addView below.
        final View root = inflater.inflate(R.layout.item_drift_bottle_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes any tree whose root is a ConstraintLayout containing all seventeen ids. findViewById
     * searches the whole subtree, so the voice views may be nested inside other groups.
     */
    @NonNull
    public static ItemDriftBottleVoiceBinding bind(@NonNull final View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The order of the checks decides which id is reported when several are absent. For
        // example, if both riv_voice_cover and voice_play are missing, the message names
        // riv_voice_cover, because it is checked first.
        missingId: {
            id = R.id.flow_bottom;
            final Flow flowBottom = rootView.findViewById(id);
            if (flowBottom == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            final RoundImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_flag;
            final ImageView ivFlag = rootView.findViewById(id);
            if (ivFlag == null) {
                break missingId;
            }

            // Reuses the root by casting it. A root of another type throws ClassCastException
            // here, which can only happen after the first three lookups succeed.
            final ConstraintLayout layVoice = (ConstraintLayout) rootView;

            id = R.id.left_line;
            final Guideline leftLine = rootView.findViewById(id);
            if (leftLine == null) {
                break missingId;
            }
            id = R.id.right_line;
            final Guideline rightLine = rootView.findViewById(id);
            if (rightLine == null) {
                break missingId;
            }
            id = R.id.riv_voice_cover;
            final RoundImageView rivVoiceCover = rootView.findViewById(id);
            if (rivVoiceCover == null) {
                break missingId;
            }
            id = R.id.space;
            final Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }
            id = R.id.tv_content;
            final TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_label;
            final TextView tvLabel = rootView.findViewById(id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tv_look_detail;
            final TextView tvLookDetail = rootView.findViewById(id);
            if (tvLookDetail == null) {
                break missingId;
            }
            // Resolved through another package's R class rather than the app's own, so the name
            // view in this layout must use that package's id.
            id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
            final TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_praise;
            final TextView tvPraise = rootView.findViewById(id);
            if (tvPraise == null) {
                break missingId;
            }
            id = R.id.tv_share;
            final TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }
            // The Flow type here must match the view the layout declares under voice_background,
            // since findViewById's generic result is assigned to a Flow.
            id = R.id.voice_background;
            final Flow voiceBackground = rootView.findViewById(id);
            if (voiceBackground == null) {
                break missingId;
            }
            id = R.id.voice_play;
            final ImageView voicePlay = rootView.findViewById(id);
            if (voicePlay == null) {
                break missingId;
            }
            id = R.id.voice_time;
            final TextView voiceTime = rootView.findViewById(id);
            if (voiceTime == null) {
                break missingId;
            }
            id = R.id.voice_wave_view;
            final VoiceWaveView voiceWaveView = rootView.findViewById(id);
            if (voiceWaveView == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups have returned non-null.
            return new ItemDriftBottleVoiceBinding((ConstraintLayout) rootView, flowBottom, ivAvatar,
                    ivFlag, layVoice, leftLine, rightLine, rivVoiceCover, space, tvContent,
                    tvLabel, tvLookDetail, tvName, tvPraise, tvShare, voiceBackground, voicePlay,
                    voiceTime, voiceWaveView);
        }
        // id keeps the value set before the failed lookup. getResourceName expands it to
        // package:type/entry form for the exception message, e.g. ending in id/voice_wave_view
        // when that view is the one absent.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
