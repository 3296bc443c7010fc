/*
 * Binds the layout_drift_bottle_status layout, a ConstraintLayout holding a Flow helper, a
 * ProgressBar and two text views. inflate creates it and calls bind. bind resolves the four
 * children in a fixed order and throws with the name of the first missing ID. One of those IDs
 * comes from a library's R class rather than the app's own, so the layout must declare that exact
 * ID.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayoutDriftBottleStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Flow helper. Since it is a View, it is looked up by ID like the other
     * children.
     */
    @NonNull
    public final Flow flowStatus;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView tvReload;

    @NonNull
    public final TextView tvStatusInfo;

    private LayoutDriftBottleStatusBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull Flow flowStatus, @NonNull ProgressBar loading, @NonNull TextView tvReload,
                                           @NonNull TextView tvStatusInfo) {
        this.rootView = rootView;
        this.flowStatus = flowStatus;
        this.loading = loading;
        this.tvReload = tvReload;
        this.tvStatusInfo = tvStatusInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached.
     */
    @NonNull
    public static LayoutDriftBottleStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView attaches the root afterwards, so parent must be non-null whenever attachToParent is
     * true.
     */
    @NonNull
    public static LayoutDriftBottleStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_drift_bottle_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDriftBottleStatusBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is updated before each search, so after a break it holds the first absent view. For
        // example, if tv_reload is missing, the message names tv_reload and tv_status_info is
        // never searched.
        missingId: {
            id = R.id.flow_status;
            Flow flowStatus = rootView.findViewById(id);
            if (flowStatus == null) {
                break missingId;
            }

            // The ID comes from com.luck.picture.lib.R, not the app's R. The ProgressBar in the
            // layout must carry that library's loading ID to be found.
            id = com.luck.picture.lib.R.id.loading;
            ProgressBar loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_reload;
            TextView tvReload = rootView.findViewById(id);
            if (tvReload == null) {
                break missingId;
            }

            id = R.id.tv_status_info;
            TextView tvStatusInfo = rootView.findViewById(id);
            if (tvStatusInfo == null) {
                break missingId;
            }

            // Built only after all four lookups returned non-null. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LayoutDriftBottleStatusBinding((ConstraintLayout) rootView, flowStatus,
                    loading, tvReload, tvStatusInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
