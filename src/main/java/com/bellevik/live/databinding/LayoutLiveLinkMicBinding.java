/*
 * Holds the layout_live_link_mic layout, a ConstraintLayout root with two TextViews bound as
 * tvHangUp and tvSwitchCamera. Both inflate overloads route through bind, which finds the two
 * children by id, throws if either is absent, and otherwise builds the holder around the root.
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

public final class LayoutLiveLinkMicBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvHangUp;
    @NonNull
    public final TextView tvSwitchCamera;

    private LayoutLiveLinkMicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHangUp, @NonNull TextView tvSwitchCamera) {
        this.rootView = rootView;
        this.tvHangUp = tvHangUp;
        this.tvSwitchCamera = tvSwitchCamera;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLinkMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's own root rather than
        // the parent, which is what bind expects. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_live_link_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLinkMicBinding bind(@NonNull View rootView) {
        int missingId;
        TextView tvHangUp = (TextView) rootView.findViewById(R.id.tv_hang_up);
        if (tvHangUp == null) {
            missingId = R.id.tv_hang_up;
        } else {
            // tv_switch_camera is looked up only after tv_hang_up is found, so when both are
            // missing the message names tv_hang_up.
            TextView tvSwitchCamera = (TextView) rootView.findViewById(R.id.tv_switch_camera);
            if (tvSwitchCamera == null) {
                missingId = R.id.tv_switch_camera;
            } else {
                // The cast needs rootView itself to be a ConstraintLayout.
                return new LayoutLiveLinkMicBinding((ConstraintLayout) rootView, tvHangUp, tvSwitchCamera);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
