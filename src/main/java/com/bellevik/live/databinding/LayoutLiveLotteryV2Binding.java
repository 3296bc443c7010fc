/*
 * Holds the layout_live_lottery_v2 layout, a LinearLayout root with an ImageView and a
 * RoundTextView. These are the same two content views the layout_live_lottery holder binds, but
 * without its Flow and Guideline. bind finds both by id, throws on the first one absent, and wraps
 * them with the root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;

public final class LayoutLiveLotteryV2Binding implements ViewBinding {
    @NonNull
    public final ImageView ivImage;

    private final LinearLayout rootView;
    @NonNull
    public final RoundTextView tvLottery;

    private LayoutLiveLotteryV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull RoundTextView tvLottery) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.tvLottery = tvLottery;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveLotteryV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLotteryV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is this layout's root. When attachToParent is true,
        // the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.layout_live_lottery_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLotteryV2Binding bind(@NonNull View rootView) {
        int missingId;
        ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
        if (ivImage == null) {
            missingId = R.id.iv_image;
        } else {
            // Checked only after iv_image is found, so a layout lacking both views reports
            // iv_image.
            RoundTextView tvLottery = (RoundTextView) rootView.findViewById(R.id.tv_lottery);
            if (tvLottery == null) {
                missingId = R.id.tv_lottery;
            } else {
                // Casts to LinearLayout, unlike the ConstraintLayout root of the other lottery
                // holder, so each bind accepts only its own layout's root type.
                return new LayoutLiveLotteryV2Binding((LinearLayout) rootView, ivImage, tvLottery);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
