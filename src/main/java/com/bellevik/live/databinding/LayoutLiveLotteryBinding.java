/*
 * Holds the layout_live_lottery layout: a ConstraintLayout root with a Flow helper, an ImageView,
 * a Guideline and a RoundTextView. inflate hands the tree to bind, which looks the four children
 * up by id in that order and either wraps them with the root or throws, naming the first id not
 * found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class LayoutLiveLotteryBinding implements ViewBinding {
    @NonNull
    public final Flow flowLottery;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final Guideline lotteryGuide;

    private final ConstraintLayout rootView;
    @NonNull
    public final RoundTextView tvLottery;

    private LayoutLiveLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowLottery, @NonNull ImageView ivImage, @NonNull Guideline lotteryGuide, @NonNull RoundTextView tvLottery) {
        this.rootView = rootView;
        this.flowLottery = flowLottery;
        this.ivImage = ivImage;
        this.lotteryGuide = lotteryGuide;
        this.tvLottery = tvLottery;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout's own root because attach is false. Adding it to parent is
        // done separately and requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_live_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLotteryBinding bind(@NonNull View rootView) {
        int missingId;
        // Flow and Guideline are layout helpers rather than drawn content, yet bind still requires
        // both ids, so removing either from the layout makes bind throw.
        Flow flowLottery = (Flow) rootView.findViewById(R.id.flow_lottery);
        if (flowLottery == null) {
            missingId = R.id.flow_lottery;
        } else {
            // The same R.id.iv_image value is also bound by the other lottery holder and the
            // layout_live_binding holder. The lookup searches only this root's subtree.
            ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
            if (ivImage == null) {
                missingId = R.id.iv_image;
            } else {
                Guideline lotteryGuide = (Guideline) rootView.findViewById(R.id.lottery_guide);
                if (lotteryGuide == null) {
                    missingId = R.id.lottery_guide;
                } else {
                    // The cast is to the project's RoundTextView, so a plain TextView under
                    // tv_lottery passes the null check but fails the cast.
                    RoundTextView tvLottery = (RoundTextView) rootView.findViewById(R.id.tv_lottery);
                    if (tvLottery == null) {
                        missingId = R.id.tv_lottery;
                    } else {
                        // Reached only when all four lookups succeeded. rootView must itself be a
                        // ConstraintLayout for the cast.
                        return new LayoutLiveLotteryBinding((ConstraintLayout) rootView, flowLottery, ivImage, lotteryGuide, tvLottery);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
