/*
 * Wraps an inflated dialog_anchor_binding_finish layout and holds its four text views as final
 * fields. Both inflate overloads finish in bind. bind finds each view under the root and returns a
 * new instance only when all are present; otherwise it throws with the name of the first id it
 * failed to find.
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
 * Instances come only from bind through the private constructor, so all four fields are non-null.
 */
public final class DialogAnchorBindingFinishBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    private DialogAnchorBindingFinishBinding(@NonNull FrameLayout rootView, @NonNull TextView tvConfirm,
                                             @NonNull TextView tvInfo, @NonNull TextView tvName,
                                             @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorBindingFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorBindingFinishBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is inflated detached, with parent used only for layout params. It is
        // added to parent afterwards when requested, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_anchor_binding_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorBindingFinishBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // On a failed lookup, break leaves id set to that view's id. Checks run confirm, info,
        // name, price, and the first miss ends the search.
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }
            // This id is read from the R class of an imported library package rather than this
            // module's R. The layout has to reference that same id resource for the lookup to find
            // the view.
            id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }
            // The cast requires a FrameLayout root; any other root type throws ClassCastException.
            return new DialogAnchorBindingFinishBinding((FrameLayout) rootView, tvConfirm, tvInfo, tvName,
                    tvPrice);
        }
        // The message carries the resolved resource name rather than the bare integer id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
