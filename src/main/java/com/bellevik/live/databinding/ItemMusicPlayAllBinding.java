/*
 * Exposes the item_music_play_all layout through typed fields, with a LinearLayout as root.
 * inflate builds the tree and hands it to bind. bind finds the nested playAll LinearLayout and the
 * tvSongCount TextView in that order. If either is absent, it throws a NullPointerException naming
 * that id; otherwise it returns a holder whose fields never change.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * The root and the playAll field are both LinearLayouts, but they are separate views: the root is
 * the layout's top element, while playAll is a child found by id.
 */
public final class ItemMusicPlayAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout playAll;
    @NonNull
    public final TextView tvSongCount;

    private ItemMusicPlayAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout playAll,
            @NonNull TextView tvSongCount) {
        this.rootView = rootView;
        this.playAll = playAll;
        this.tvSongCount = tvSongCount;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicPlayAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicPlayAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root pointing at the item rather than at the parent,
        // which bind depends on.
        View root = inflater.inflate(R.layout.item_music_play_all, parent, false);
        // Only this branch touches parent, so a null parent is acceptable while the flag is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicPlayAllBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // playAll is checked before tvSongCount; a layout lacking both reports play_all.
        missingId: {
            id = R.id.play_all;
            LinearLayout playAll = rootView.findViewById(id);
            if (playAll == null) {
                break missingId;
            }

            id = R.id.tv_song_count;
            TextView tvSongCount = rootView.findViewById(id);
            if (tvSongCount == null) {
                break missingId;
            }

            // Succeeds only if the root passed in is a LinearLayout; any other type throws
            // ClassCastException rather than the missing-view error.
            return new ItemMusicPlayAllBinding((LinearLayout) rootView, playAll, tvSongCount);
        }
        // The message uses the full resource name of the id left by the failed step, not its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
