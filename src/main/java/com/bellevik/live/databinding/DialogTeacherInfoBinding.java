/*
 * Binds the dialog_teacher_info layout, a ConstraintLayout root holding a RoundImageView and five
 * TextViews, to typed final fields. Both inflate overloads produce a tree and pass its root to
 * bind. bind resolves the six IDs one after another and either constructs the binding with all of
 * them or throws NullPointerException naming the first absent ID. Nothing else is stored, so a
 * binding is only a set of view references for one tree.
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
import com.bellevik.live.widget.RoundImageView;

public final class DialogTeacherInfoBinding implements ViewBinding {
    @NonNull
    public final RoundImageView ivTeacherAvatar;
    /**
     * Private, with getRoot as its accessor; getRoot returns the concrete ConstraintLayout
     * required by the override.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCourseNum;
    @NonNull
    public final TextView tvStudentNum;
    @NonNull
    public final TextView tvTeacherDesc;
    @NonNull
    public final TextView tvTeacherName;
    @NonNull
    public final TextView tvWorkNum;

    private DialogTeacherInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivTeacherAvatar, @NonNull TextView tvCourseNum, @NonNull TextView tvStudentNum, @NonNull TextView tvTeacherDesc, @NonNull TextView tvTeacherName, @NonNull TextView tvWorkNum) {
        this.rootView = rootView;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.tvCourseNum = tvCourseNum;
        this.tvStudentNum = tvStudentNum;
        this.tvTeacherDesc = tvTeacherDesc;
        this.tvTeacherName = tvTeacherName;
        this.tvWorkNum = tvWorkNum;
    }

    @NonNull
    public static DialogTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTeacherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching afterwards keeps the returned view as the layout root;
        // parent is still used to build its layout params.
        View root = inflater.inflate(R.layout.dialog_teacher_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTeacherInfoBinding bind(@NonNull View rootView) {
        // Each of the six nested lookups is preceded by setting viewId. If tv_studentNum is absent
        // after the avatar and tv_courseNum are found, the error reports tv_studentNum and the
        // later IDs are never checked.
        int viewId = R.id.iv_teacher_avatar;
        RoundImageView ivTeacherAvatar = rootView.findViewById(R.id.iv_teacher_avatar);
        if (ivTeacherAvatar != null) {
            viewId = R.id.tv_courseNum;
            TextView tvCourseNum = rootView.findViewById(R.id.tv_courseNum);
            if (tvCourseNum != null) {
                viewId = R.id.tv_studentNum;
                TextView tvStudentNum = rootView.findViewById(R.id.tv_studentNum);
                if (tvStudentNum != null) {
                    viewId = R.id.tv_teacher_desc;
                    TextView tvTeacherDesc = rootView.findViewById(R.id.tv_teacher_desc);
                    if (tvTeacherDesc != null) {
                        viewId = R.id.tv_teacher_name;
                        TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
                        if (tvTeacherName != null) {
                            viewId = R.id.tv_workNum;
                            TextView tvWorkNum = rootView.findViewById(R.id.tv_workNum);
                            if (tvWorkNum != null) {
                                // The cast needs the layout's root element to be a
                                // ConstraintLayout.
                                return new DialogTeacherInfoBinding((ConstraintLayout) rootView, ivTeacherAvatar, tvCourseNum, tvStudentNum, tvTeacherDesc, tvTeacherName, tvWorkNum);
                            }
                        }
                    }
                }
            }
        }
        // The resource name, not the integer ID, goes into the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
