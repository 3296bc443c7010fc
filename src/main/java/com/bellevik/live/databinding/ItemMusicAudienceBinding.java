/*
 * Gives typed access to the views of the item_music_audience layout, so callers never search the
 * view tree themselves. Both inflate overloads build the tree and pass its root to bind. bind
 * looks up four TextViews by id in a fixed order and builds the holder only when every one is
 * found. Otherwise it throws a NullPointerException that names the first id it could not find. All
 * fields are final and set once in the private constructor, so a holder never carries a partial
 * set of views.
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

/**
 * Holds one inflated item: getRoot returns the outer ConstraintLayout, and the four public fields
 * reach the text views inside it.
 */
public final class ItemMusicAudienceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvPlay;

    private ItemMusicAudienceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDesc,
            @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvPlay) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPlay = tvPlay;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicAudienceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicAudienceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when a parent is given, so the parent only supplies layout params.
        // Inflating with true would return the parent instead of the item root, and bind would
        // then search the wrong view.
        View root = inflater.inflate(R.layout.item_music_audience, parent, false);
        // A true flag dereferences parent, so a null parent is only valid while attachToParent is
        // false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicAudienceBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // Each step sets id before searching, so a break leaves the id of the first view not
        // found, and the later views are never searched.
        missingId: {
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

            id = R.id.tv_play;
            TextView tvPlay = rootView.findViewById(id);
            if (tvPlay == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemMusicAudienceBinding((ConstraintLayout) rootView, tvDesc, tvName, tvNum,
                    tvPlay);
        }
        // Turns the numeric id into its full resource name for the message, so a missing tv_num
        // yields a name ending in "id/tv_num".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
