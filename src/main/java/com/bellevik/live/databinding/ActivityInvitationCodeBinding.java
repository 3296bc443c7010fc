/*
 * Binds the activity_invitation_code layout, collecting ten child views under a LinearLayout root
 * into public final fields, among them an EditText and a nested LinearLayout. inflate builds the
 * tree and calls bind, which looks up every child by id under the root. The binding is constructed
 * only once all of them are found. A missing child aborts binding with a NullPointerException
 * naming that id, so a partly filled binding is never returned.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityInvitationCodeBinding implements ViewBinding {
    public final TextView btnGetInvite;
    public final EditText etCode;
    public final TextView inviteTip;
    public final LinearLayout lineAgreement;
    /**
     * Kept private and exposed through getRoot, which returns it typed as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final View sanjiao;
    public final TextView tvCodeTip;
    public final TextView tvPostCode;
    public final TextView tvPrivacy;
    public final TextView tvUserAgreement;
    public final View viewLine;

    private ActivityInvitationCodeBinding(LinearLayout rootView, TextView btnGetInvite, EditText etCode, TextView inviteTip, LinearLayout lineAgreement, View sanjiao, TextView tvCodeTip, TextView tvPostCode, TextView tvPrivacy, TextView tvUserAgreement, View viewLine) {
        this.rootView = rootView;
        this.btnGetInvite = btnGetInvite;
        this.etCode = etCode;
        this.inviteTip = inviteTip;
        this.lineAgreement = lineAgreement;
        this.sanjiao = sanjiao;
        this.tvCodeTip = tvCodeTip;
        this.tvPostCode = tvPostCode;
        this.tvPrivacy = tvPrivacy;
        this.tvUserAgreement = tvUserAgreement;
        this.viewLine = viewLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityInvitationCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInvitationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only to derive layout params for the root. The one-argument overload
        // passes null, so the root then gets no parent-derived params and is returned detached.
        View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityInvitationCodeBinding bind(View rootView) {
        // id is set just before each lookup, so when a lookup returns null the nested checks fall
        // through with id naming the first missing view. For example, if tv_code_tip is absent, id
        // is R.id.tv_code_tip when control reaches the throw below, even if later views are also
        // missing.
        int id = R.id.btn_get_invite;
        TextView btnGetInvite = (TextView) rootView.findViewById(R.id.btn_get_invite);
        if (btnGetInvite != null) {
            id = R.id.et_code;
            EditText etCode = (EditText) rootView.findViewById(R.id.et_code);
            if (etCode != null) {
                id = R.id.invite_tip;
                TextView inviteTip = (TextView) rootView.findViewById(R.id.invite_tip);
                if (inviteTip != null) {
                    id = R.id.line_agreement;
                    LinearLayout lineAgreement = (LinearLayout) rootView.findViewById(R.id.line_agreement);
                    if (lineAgreement != null) {
                        id = R.id.sanjiao;
                        // sanjiao and viewLine are read as plain View, so any widget class under
                        // those ids is accepted. The other lookups cast and fail with
                        // ClassCastException on a type mismatch.
                        View sanjiao = rootView.findViewById(R.id.sanjiao);
                        if (sanjiao != null) {
                            id = R.id.tv_code_tip;
                            TextView tvCodeTip = (TextView) rootView.findViewById(R.id.tv_code_tip);
                            if (tvCodeTip != null) {
                                id = R.id.tv_post_code;
                                TextView tvPostCode = (TextView) rootView.findViewById(R.id.tv_post_code);
                                if (tvPostCode != null) {
                                    id = R.id.tv_privacy;
                                    TextView tvPrivacy = (TextView) rootView.findViewById(R.id.tv_privacy);
                                    if (tvPrivacy != null) {
                                        id = R.id.tv_user_agreement;
                                        TextView tvUserAgreement = (TextView) rootView.findViewById(R.id.tv_user_agreement);
                                        if (tvUserAgreement != null) {
                                            id = R.id.view_line;
                                            View viewLine = rootView.findViewById(R.id.view_line);
                                            if (viewLine != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // root is cast to LinearLayout here, after the
                                                // children are found.
                                                return new ActivityInvitationCodeBinding((LinearLayout) rootView, btnGetInvite, etCode, inviteTip, lineAgreement, sanjiao, tvCodeTip, tvPostCode, tvPrivacy, tvUserAgreement, viewLine);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // The NullPointerException propagates to whoever called bind or inflate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
