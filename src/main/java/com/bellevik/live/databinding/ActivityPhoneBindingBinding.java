/*
 * Binds the phone-binding layout, a ConstraintLayout holding phone and code input fields, two Flow
 * helpers, action texts and an included title bar. The inflate overloads build the tree and pass
 * it to bind. bind resolves each child by ID in a fixed order and stores it in a final field,
 * wrapping the title bar in its own TitleBarBinding. The first absent ID ends binding with an
 * exception naming it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class ActivityPhoneBindingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPwd;

    /**
     * Nested binding for the included title bar; its root view is the one found under
     * R.id.lay_title.
     */
    @NonNull
    public final TitleBarBinding layTitle;

    /**
     * Despite the ll prefix, this and llVerifyCode are ConstraintLayout Flow helpers, which
     * arrange the views they reference rather than containing them as children.
     */
    @NonNull
    public final Flow llPhoneNum;

    @NonNull
    public final Flow llVerifyCode;

    /**
     * A RoundTextView; the layout must declare that class under tv_binding, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RoundTextView tvBinding;

    @NonNull
    public final TextView tvInputDesc;

    @NonNull
    public final TextView tvObtainCode;

    @NonNull
    public final TextView tvPhoneNumDesc;

    /**
     * Private, so instances come only from bind with all nine children found.
     */
    private ActivityPhoneBindingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etPhone,
                                        @NonNull EditText etPwd, @NonNull TitleBarBinding layTitle,
                                        @NonNull Flow llPhoneNum, @NonNull Flow llVerifyCode,
                                        @NonNull RoundTextView tvBinding, @NonNull TextView tvInputDesc,
                                        @NonNull TextView tvObtainCode, @NonNull TextView tvPhoneNumDesc) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.layTitle = layTitle;
        this.llPhoneNum = llPhoneNum;
        this.llVerifyCode = llVerifyCode;
        this.tvBinding = tvBinding;
        this.tvInputDesc = tvInputDesc;
        this.tvObtainCode = tvObtainCode;
        this.tvPhoneNumDesc = tvPhoneNumDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates detached and attaches only when asked, so the returned root is this layout;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_phone_binding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhoneBindingBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks here with id holding the failing ID; the block ends in a
        // return, so the code after it runs only on failure.
        missingId: {
            id = R.id.et_phone;
            EditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            EditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.lay_title;
            // Found as a plain View because it is the included layout's root; its children are
            // resolved by the nested binding below.
            View layTitle = rootView.findViewById(id);
            if (layTitle == null) {
                break missingId;
            }
            // Reached only when layTitle is non-null, so the nested bind never gets null.
            TitleBarBinding binding_layTitle = TitleBarBinding.bind(layTitle);

            id = R.id.ll_phone_num;
            // Must be a Flow in the layout; findViewById's result is cast to the variable's type,
            // so another class throws ClassCastException here.
            Flow llPhoneNum = rootView.findViewById(id);
            if (llPhoneNum == null) {
                break missingId;
            }

            id = R.id.ll_verify_code;
            Flow llVerifyCode = rootView.findViewById(id);
            if (llVerifyCode == null) {
                break missingId;
            }

            id = R.id.tv_binding;
            RoundTextView tvBinding = rootView.findViewById(id);
            if (tvBinding == null) {
                break missingId;
            }

            id = R.id.tv_input_desc;
            TextView tvInputDesc = rootView.findViewById(id);
            if (tvInputDesc == null) {
                break missingId;
            }

            id = R.id.tv_obtain_code;
            TextView tvObtainCode = rootView.findViewById(id);
            if (tvObtainCode == null) {
                break missingId;
            }

            id = R.id.tv_phone_num_desc;
            TextView tvPhoneNumDesc = rootView.findViewById(id);
            if (tvPhoneNumDesc == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every lookup has passed, so a
            // missing child is reported before a wrong root type.
            return new ActivityPhoneBindingBinding((ConstraintLayout) rootView, etPhone, etPwd, binding_layTitle,
                    llPhoneNum, llVerifyCode, tvBinding, tvInputDesc, tvObtainCode, tvPhoneNumDesc);
        }
        // Turns the stored ID into its resource name, for example one ending in ":id/et_pwd", so
        // the message names the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
