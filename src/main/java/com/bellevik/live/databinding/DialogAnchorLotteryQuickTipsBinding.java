/*
 * Wraps an inflated dialog_anchor_lottery_quick_tips layout and holds its confirm label and two
 * tip labels as final fields. Both inflate overloads end in bind, which finds the three views
 * under the root and builds an instance only if all exist. Otherwise it throws with the resource
 * name of the first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * Instances are only built by bind through the private constructor, so the three text fields are
 * never null.
 */
public final class DialogAnchorLotteryQuickTipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDetailTips;

    @NonNull
    public final TextView tvSurplusTips;

    private DialogAnchorLotteryQuickTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvConfirm,
                                                @NonNull TextView tvDetailTips, @NonNull TextView tvSurplusTips) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvDetailTips = tvDetailTips;
        this.tvSurplusTips = tvSurplusTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorLotteryQuickTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated on its own, with no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorLotteryQuickTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the call returns the layout root itself. The parent still shapes
        // its layout params, and the root is added to the parent afterwards only if requested,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_anchor_lottery_quick_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorLotteryQuickTipsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // On a miss, break exits with id set to the missing view. Lookups go confirm, detail,
        // surplus and stop at the first failure.
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_detail_tips;
            TextView tvDetailTips = rootView.findViewById(id);
            if (tvDetailTips == null) {
                break missingId;
            }
            id = R.id.tv_surplus_tips;
            TextView tvSurplusTips = rootView.findViewById(id);
            if (tvSurplusTips == null) {
                break missingId;
            }
            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new DialogAnchorLotteryQuickTipsBinding((FrameLayout) rootView, tvConfirm, tvDetailTips,
                    tvSurplusTips);
        }
        // Converts the id to its resource name so the exception points at the layout entry.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
