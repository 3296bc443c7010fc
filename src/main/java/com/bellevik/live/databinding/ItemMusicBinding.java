/*
 * Binds the item_music layout's five child views, one ImageView and four TextViews, to final
 * public fields. inflate builds the tree from the layout and then defers to bind. bind resolves
 * each id in a fixed order, ivPlay first and tvPlaying last, and stops at the first lookup that
 * returns null. In that case it throws a NullPointerException carrying the resource name of the
 * missing id. A holder only exists when all five views were found, which is why every field is
 * marked NonNull.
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

/**
 * Immutable holder over one item_music view tree; the root stays private and is reached through
 * getRoot.
 */
public final class ItemMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPlaying;

    private ItemMusicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlay,
            @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvNum,
            @NonNull TextView tvPlaying) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPlaying = tvPlaying;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root carries default layout
        // params and has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only shapes the root's layout params here; attaching waits for
        // the check below so that root is always the item itself.
        View root = inflater.inflate(R.layout.item_music, parent, false);
        // Calling this with true and a null parent fails at addView, so attaching requires a real
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // Checks run in declaration order; for example, if both tv_name and tv_num are absent, the
        // exception names tv_name, because the block is left before tv_num is looked up.
        missingId: {
            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_playing;
            TextView tvPlaying = rootView.findViewById(id);
            if (tvPlaying == null) {
                break missingId;
            }

            // Reached only after all five lookups returned non-null; the cast requires the layout
            // root to be a ConstraintLayout.
            return new ItemMusicBinding((ConstraintLayout) rootView, ivPlay, tvDesc, tvName, tvNum,
                    tvPlaying);
        }
        // getResourceName gives the full resource name rather than the raw integer, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
