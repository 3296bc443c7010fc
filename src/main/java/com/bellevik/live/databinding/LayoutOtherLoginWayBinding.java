/*
 * Binds a ConstraintLayout with one required text view, tvOtherPhoneLogin. inflate builds the
 * tree, attaches it only when asked, and passes the root to bind. bind finds that single child and
 * wraps both views in a binding whose fields never change, or throws if the child is absent.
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

public final class LayoutOtherLoginWayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvOtherPhoneLogin;

    private LayoutOtherLoginWayBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvOtherPhoneLogin) {
        this.rootView = rootView;
        this.tvOtherPhoneLogin = tvOtherPhoneLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOtherLoginWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOtherLoginWayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment happens through the addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_other_login_way, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOtherLoginWayBinding bind(@NonNull View rootView) {
        // With a single lookup, a thrown message always names tv_other_phone_login.
        int id;
        missingId: {
            id = R.id.tv_other_phone_login;
            TextView tvOtherPhoneLogin = rootView.findViewById(id);
            if (tvOtherPhoneLogin == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, after the
            // child was already found.
            return new LayoutOtherLoginWayBinding((ConstraintLayout) rootView, tvOtherPhoneLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
