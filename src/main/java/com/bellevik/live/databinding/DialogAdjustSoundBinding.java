/*
 * Wraps an inflated dialog_adjust_sound layout and holds a close icon, two seek bars, three text
 * views and a divider as final fields. Both inflate overloads route into bind, which finds all
 * seven views under the root and builds the object only when every lookup succeeds. If a view is
 * missing, bind throws with the resource name of the first missing id in lookup order. The seek
 * bars are exposed as they are, so callers read or set their progress directly.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * The constructor is private, so an instance only exists after bind has found all seven views.
 */
public final class DialogAdjustSoundBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final SeekBar seekbarAnchorVolumn;

    @NonNull
    public final SeekBar seekbarBgmVolumn;

    @NonNull
    public final TextView tvSound1;

    @NonNull
    public final TextView tvSound2;

    @NonNull
    public final TextView tvTitle;

    /**
     * viewLine is typed as plain View, so any view kind with that id satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    private DialogAdjustSoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
                                     @NonNull SeekBar seekbarAnchorVolumn, @NonNull SeekBar seekbarBgmVolumn,
                                     @NonNull TextView tvSound1, @NonNull TextView tvSound2,
                                     @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.seekbarAnchorVolumn = seekbarAnchorVolumn;
        this.seekbarBgmVolumn = seekbarBgmVolumn;
        this.tvSound1 = tvSound1;
        this.tvSound2 = tvSound2;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAdjustSoundBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-based layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdjustSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is done by hand so that
        // the inflater returns the layout root rather than the parent. A true attachToParent with
        // a null parent makes addView throw.
        View root = inflater.inflate(R.layout.dialog_adjust_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdjustSoundBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // id is overwritten before each lookup, so on break it names exactly the view that was not
        // found. Lookups stop at the first miss, running from iv_cancel through view_line.
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }
            id = R.id.seekbar_anchor_volumn;
            // findViewById is generic, so a view with this id but a type other than SeekBar would
            // fail with ClassCastException at this assignment instead of reaching the null check.
            SeekBar seekbarAnchorVolumn = rootView.findViewById(id);
            if (seekbarAnchorVolumn == null) {
                break missingId;
            }
            id = R.id.seekbar_bgm_volumn;
            SeekBar seekbarBgmVolumn = rootView.findViewById(id);
            if (seekbarBgmVolumn == null) {
                break missingId;
            }
            id = R.id.tv_sound_1;
            TextView tvSound1 = rootView.findViewById(id);
            if (tvSound1 == null) {
                break missingId;
            }
            id = R.id.tv_sound_2;
            TextView tvSound2 = rootView.findViewById(id);
            if (tvSound2 == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }
            // The root has to be a ConstraintLayout for this cast to pass.
            return new DialogAdjustSoundBinding((ConstraintLayout) rootView, ivCancel, seekbarAnchorVolumn,
                    seekbarBgmVolumn, tvSound1, tvSound2, tvTitle, viewLine);
        }
        // getResourceName gives the package-qualified name, which makes the message point at the
        // layout entry to add.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
