/*
 * Exposes the four TextViews of the dialog_signup_course layout as typed fields on a LinearLayout
 * root. inflate creates the views and hands the root to bind. bind checks each ID in order and
 * either returns a fully populated binding or throws NullPointerException naming the first missing
 * ID.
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

public final class DialogSignupCourseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvSignupDesc;
    @NonNull
    public final TextView tvSignupTip;

    private DialogSignupCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvSignupDesc, @NonNull TextView tvSignupTip) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvSignupDesc = tvSignupDesc;
        this.tvSignupTip = tvSignupTip;
    }

    @NonNull
    public static DialogSignupCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSignupCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root. When attachToParent
        // is set, the addView call that follows does the attaching instead.
        View root = inflater.inflate(R.layout.dialog_signup_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSignupCourseBinding bind(@NonNull View rootView) {
        // Lookups go tv_cancel, tv_ok, tv_signup_desc, tv_signup_tip, and viewId follows them. If
        // tv_ok is missing, the checks stop there and viewId still names tv_ok.
        int viewId = R.id.tv_cancel;
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            viewId = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(R.id.tv_ok);
            if (tvOk != null) {
                viewId = R.id.tv_signup_desc;
                TextView tvSignupDesc = rootView.findViewById(R.id.tv_signup_desc);
                if (tvSignupDesc != null) {
                    viewId = R.id.tv_signup_tip;
                    TextView tvSignupTip = rootView.findViewById(R.id.tv_signup_tip);
                    if (tvSignupTip != null) {
                        // Built only after all four children are found, so every field of the
                        // result is non-null.
                        return new DialogSignupCourseBinding((LinearLayout) rootView, tvCancel, tvOk, tvSignupDesc, tvSignupTip);
                    }
                }
            }
        }
        // Converts the failed numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
