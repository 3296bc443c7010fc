/*
 * Wraps the item_guide_lecturer layout and gives typed references to its ten child views: four
 * images and six text views. The inflate overloads create the view tree and pass its root to bind.
 * bind also works on a root that was inflated elsewhere. bind checks the ten ids one after another
 * and builds the holder only when all of them are found; otherwise it throws naming the first
 * absent id. The root must be a ConstraintLayout, because bind casts it without checking the type.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemGuideLecturerBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which gives callers the ConstraintLayout type instead
     * of plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvChecked;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFlag;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUncheck;

    /**
     * Private, so every instance comes from bind, after every child has been found.
     */
    private ItemGuideLecturerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
                                     @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView ivAvatar,
                                     @NonNull TextView tvChecked, @NonNull TextView tvDesc, @NonNull TextView tvFlag,
                                     @NonNull TextView tvInfo, @NonNull TextView tvName,
                                     @NonNull TextView tvUncheck) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.ivAvatar = ivAvatar;
        this.tvChecked = tvChecked;
        this.tvDesc = tvDesc;
        this.tvFlag = tvFlag;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvUncheck = tvUncheck;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and false. The row gets no layout
     * params from a container until it is added to one.
     */
    @NonNull
    public static ItemGuideLecturerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuideLecturerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, so inflate returns the item's own root. The
        // optional add to parent happens on the next step, and bind then sees the item root, not
        // the container.
        View root = inflater.inflate(R.layout.item_guide_lecturer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuideLecturerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // id is written just before each findViewById, so when any check breaks out, it still
        // holds that lookup's id. For example, if iv1 through tv_flag are found but tv_info is
        // missing, the loop stops at the eighth of ten lookups. id then equals R.id.tv_info, and
        // the last two ids are never searched.
        missingId: {
            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_checked;
            TextView tvChecked = rootView.findViewById(id);
            if (tvChecked == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = rootView.findViewById(id);
            if (tvFlag == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_uncheck;
            TextView tvUncheck = rootView.findViewById(id);
            if (tvUncheck == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new ItemGuideLecturerBinding((ConstraintLayout) rootView, iv1, iv2, iv3, ivAvatar,
                    tvChecked, tvDesc, tvFlag, tvInfo, tvName, tvUncheck);
        }
        // getResourceName converts the numeric id into its package:type/entry name, so the message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
