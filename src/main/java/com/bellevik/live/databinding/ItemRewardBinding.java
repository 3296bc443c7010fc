/*
 * Gives typed access to the reward item layout: a ConstraintLayout root with avatar, level and
 * rank images and money, name and rank texts. inflate builds the tree and passes it to bind. bind
 * resolves all six children in declaration order and throws on the first missing one. Callers fill
 * the public fields after that.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ItemRewardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RoundImageView ivAvatar;
    public final ImageView ivLevel;
    public final ImageView ivRank;
    public final TextView tvMoney;
    public final TextView tvName;
    public final TextView tvRank;

    private ItemRewardBinding(ConstraintLayout rootView, RoundImageView ivAvatar, ImageView ivLevel, ImageView ivRank, TextView tvMoney, TextView tvName, TextView tvRank) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivRank = ivRank;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvRank = tvRank;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only to obtain layout params. Attachment is a separate addView call,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRewardBinding bind(View rootView) {
        // The avatar uses a numeric literal ID instead of an R field. id tracks the view being
        // searched and is updated before each later lookup, so a failure message always names the
        // view that was not found.
        int id = 2131296935;
        RoundImageView ivAvatar = (RoundImageView) rootView.findViewById(2131296935);
        if (ivAvatar != null) {
            id = R.id.iv_level;
            ImageView ivLevel = (ImageView) rootView.findViewById(R.id.iv_level);
            if (ivLevel != null) {
                id = R.id.iv_rank;
                ImageView ivRank = (ImageView) rootView.findViewById(R.id.iv_rank);
                if (ivRank != null) {
                    id = R.id.tv_money;
                    TextView tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
                    if (tvMoney != null) {
                        // This ID is taken from another package's R class, so the reward layout
                        // has to declare its name view with that same ID.
                        id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
                        TextView tvName = (TextView) rootView.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
                        if (tvName != null) {
                            id = R.id.tv_rank;
                            TextView tvRank = (TextView) rootView.findViewById(R.id.tv_rank);
                            if (tvRank != null) {
                                // Six nested null checks must all pass before construction. For
                                // example, if only tv_money is missing, id is R.id.tv_money on
                                // exit and the exception names it.
                                return new ItemRewardBinding((ConstraintLayout) rootView, ivAvatar, ivLevel, ivRank, tvMoney, tvName, tvRank);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. The resource name of the last recorded ID is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
