/*
 * Gives typed access to the item_paid_course layout: a ConstraintLayout root, a RoundImageView
 * from the project's widget package and four TextViews. Both inflate overloads produce the tree
 * and delegate to bind. bind searches the five ids in a fixed order and constructs the holder only
 * when all are present. Otherwise it throws a NullPointerException whose message carries the full
 * name of the first missing id. Every field is final, so a holder always refers to the views it
 * was built from.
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

/**
 * One holder per inflated paid-course item; getRoot returns the ConstraintLayout root.
 */
public final class ItemPaidCourseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The view at this id must be the project's RoundImageView or a subclass, because the lookup
     * assigns it to that type.
     */
    @NonNull
    public final RoundImageView ivTeacherAvatar;
    @NonNull
    public final TextView tvCourseName;
    @NonNull
    public final TextView tvLeftNum;
    @NonNull
    public final TextView tvSignUp;
    @NonNull
    public final TextView tvTeacherDesc;

    private ItemPaidCourseBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView ivTeacherAvatar, @NonNull TextView tvCourseName,
            @NonNull TextView tvLeftNum, @NonNull TextView tvSignUp,
            @NonNull TextView tvTeacherDesc) {
        this.rootView = rootView;
        this.ivTeacherAvatar = ivTeacherAvatar;
        this.tvCourseName = tvCourseName;
        this.tvLeftNum = tvLeftNum;
        this.tvSignUp = tvSignUp;
        this.tvTeacherDesc = tvTeacherDesc;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaidCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaidCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means root is the item's own ConstraintLayout, which is the view
        // bind must receive.
        View root = inflater.inflate(R.layout.item_paid_course, parent, false);
        // The parent is only dereferenced here, so true with a null parent fails, while false with
        // a null parent is fine.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaidCourseBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // Lookups run iv_teacher_avatar, tv_course_name, tv_left_num, tv_sign_up, tv_teacher_desc;
        // with tv_left_num and tv_sign_up both absent, tv_left_num is reported.
        missingId: {
            id = R.id.iv_teacher_avatar;
            RoundImageView ivTeacherAvatar = rootView.findViewById(id);
            if (ivTeacherAvatar == null) {
                break missingId;
            }

            id = R.id.tv_course_name;
            TextView tvCourseName = rootView.findViewById(id);
            if (tvCourseName == null) {
                break missingId;
            }

            id = R.id.tv_left_num;
            TextView tvLeftNum = rootView.findViewById(id);
            if (tvLeftNum == null) {
                break missingId;
            }

            id = R.id.tv_sign_up;
            TextView tvSignUp = rootView.findViewById(id);
            if (tvSignUp == null) {
                break missingId;
            }

            id = R.id.tv_teacher_desc;
            TextView tvTeacherDesc = rootView.findViewById(id);
            if (tvTeacherDesc == null) {
                break missingId;
            }

            // Reached once all five views are found; the cast requires a ConstraintLayout root.
            return new ItemPaidCourseBinding((ConstraintLayout) rootView, ivTeacherAvatar,
                    tvCourseName, tvLeftNum, tvSignUp, tvTeacherDesc);
        }
        // Turns the id left by the failed step into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
