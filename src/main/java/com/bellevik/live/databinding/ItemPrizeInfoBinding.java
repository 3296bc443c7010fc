/*
 * Gives typed access to the prize info item layout: a ConstraintLayout root with a rounded head
 * image and three text views. inflate builds the tree and delegates to bind. bind resolves the
 * four children in a fixed order and stops at the first missing one. The resulting object only
 * holds the found references for callers to fill.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class ItemPrizeInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final NewRoundImageView ivHead;
    public final TextView tvOrderNo;
    public final TextView tvPrize;
    public final TextView tvUsername;

    private ItemPrizeInfoBinding(ConstraintLayout rootView, NewRoundImageView ivHead, TextView tvOrderNo, TextView tvPrize, TextView tvUsername) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvOrderNo = tvOrderNo;
        this.tvPrize = tvPrize;
        this.tvUsername = tvUsername;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemPrizeInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPrizeInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching is done manually afterwards,
        // so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_prize_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPrizeInfoBinding bind(View rootView) {
        // id is reassigned just before each lookup, so it always names the view currently being
        // searched. For example, if tv_prize is absent, control falls out of the nested ifs with
        // id equal to R.id.tv_prize, and the exception reports that name.
        int id = R.id.iv_head;
        NewRoundImageView ivHead = (NewRoundImageView) rootView.findViewById(R.id.iv_head);
        if (ivHead != null) {
            id = R.id.tv_order_no;
            TextView tvOrderNo = (TextView) rootView.findViewById(R.id.tv_order_no);
            if (tvOrderNo != null) {
                id = R.id.tv_prize;
                TextView tvPrize = (TextView) rootView.findViewById(R.id.tv_prize);
                if (tvPrize != null) {
                    id = R.id.tv_username;
                    TextView tvUsername = (TextView) rootView.findViewById(R.id.tv_username);
                    if (tvUsername != null) {
                        // The root itself is cast to ConstraintLayout, so binding a view of any
                        // other type throws ClassCastException even when all four children exist.
                        return new ItemPrizeInfoBinding((ConstraintLayout) rootView, ivHead, tvOrderNo, tvPrize, tvUsername);
                    }
                }
            }
        }
        // Reached only through a failed lookup. getResourceName turns the ID recorded last into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
