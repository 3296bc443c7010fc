/*
 * Binds the eleven child views of the item_music_player layout to typed, final fields under a
 * ConstraintLayout root. The child views include a Flow helper, a NewRoundImageView, several
 * ImageViews and TextViews, and one plain View. Either inflate overload creates the tree, then
 * bind resolves each id in a fixed order. bind builds the holder only if all eleven lookups
 * succeed. Otherwise it throws a NullPointerException naming the first missing id, so callers can
 * rely on every field being non-null.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

/**
 * Holder for one player item; it owns no state beyond the view references captured at bind time.
 */
public final class ItemMusicPlayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Flow is a ConstraintLayout helper, yet it is still a View in the tree, so it is found by id
     * like the other children and must be present for binding to succeed.
     */
    @NonNull
    public final Flow flow;
    @NonNull
    public final LinearLayout groupLyric;
    @NonNull
    public final ImageView ivAdjustSound;
    /**
     * Typed as the project's NewRoundImageView rather than ImageView, so the view at this id must
     * be that class or a subclass of it.
     */
    @NonNull
    public final NewRoundImageView ivHead;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivPauseOn;
    /**
     * Declared as a plain View, so any view class placed at this id satisfies the binding.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvBottom;
    @NonNull
    public final TextView tvExit;
    @NonNull
    public final TextView tvOrigin;
    @NonNull
    public final TextView tvTop;

    private ItemMusicPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
            @NonNull LinearLayout groupLyric, @NonNull ImageView ivAdjustSound,
            @NonNull NewRoundImageView ivHead, @NonNull ImageView ivNext,
            @NonNull ImageView ivPauseOn, @NonNull View line, @NonNull TextView tvBottom,
            @NonNull TextView tvExit, @NonNull TextView tvOrigin, @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.flow = flow;
        this.groupLyric = groupLyric;
        this.ivAdjustSound = ivAdjustSound;
        this.ivHead = ivHead;
        this.ivNext = ivNext;
        this.ivPauseOn = ivPauseOn;
        this.line = line;
        this.tvBottom = tvBottom;
        this.tvExit = tvExit;
        this.tvOrigin = tvOrigin;
        this.tvTop = tvTop;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that root is the item's own ConstraintLayout; a supplied parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.item_music_player, parent, false);
        // The parent is used only when attaching, so passing true with a null parent throws at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicPlayerBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // The eleven lookups run flow, group_lyric, iv_adjust_sound, iv_head, iv_next,
        // iv_pause_on, line, tv_bottom, tv_exit, tv_origin, tv_top; the exception always reports
        // the earliest id in this order that is missing.
        missingId: {
            id = R.id.flow;
            Flow flow = rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.group_lyric;
            LinearLayout groupLyric = rootView.findViewById(id);
            if (groupLyric == null) {
                break missingId;
            }

            id = R.id.iv_adjust_sound;
            ImageView ivAdjustSound = rootView.findViewById(id);
            if (ivAdjustSound == null) {
                break missingId;
            }

            // findViewById infers its return type from this variable, so a view of a different
            // class at this id throws ClassCastException on assignment instead of breaking out.
            id = R.id.iv_head;
            NewRoundImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = rootView.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_pause_on;
            ImageView ivPauseOn = rootView.findViewById(id);
            if (ivPauseOn == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            TextView tvBottom = rootView.findViewById(id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = rootView.findViewById(id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_origin;
            TextView tvOrigin = rootView.findViewById(id);
            if (tvOrigin == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = rootView.findViewById(id);
            if (tvTop == null) {
                break missingId;
            }

            // Runs only when none of the eleven lookups broke out; the root must be a
            // ConstraintLayout for the cast to hold.
            return new ItemMusicPlayerBinding((ConstraintLayout) rootView, flow, groupLyric,
                    ivAdjustSound, ivHead, ivNext, ivPauseOn, line, tvBottom, tvExit, tvOrigin,
                    tvTop);
        }
        // Resolves the last id written before the break into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
