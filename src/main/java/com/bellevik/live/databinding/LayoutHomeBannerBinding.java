/*
 * Wraps the home banner layout so callers get typed references to its views. inflate builds the
 * tree from R.layout.layout_home_banner and hands the root to bind, which finds eight views by id
 * and passes them with the root to the private constructor. An instance exists only when every one
 * of those views was found, so its public fields are never null. Callers read the fields directly
 * and use getRoot to attach or display the tree.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayoutHomeBannerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivBannerIv;
    public final ImageView ivForward;
    public final ImageView ivTop;
    public final ImageView ivTopCast;
    public final LinearLayout llTopContainer;
    public final TextView tvBannerTime;
    public final TextView tvBannerTitle;
    public final ImageView tvDotBanner;

    private LayoutHomeBannerBinding(ConstraintLayout rootView, ImageView ivBannerIv, ImageView ivForward, ImageView ivTop, ImageView ivTopCast, LinearLayout llTopContainer, TextView tvBannerTime, TextView tvBannerTitle, ImageView tvDotBanner) {
        this.rootView = rootView;
        this.ivBannerIv = ivBannerIv;
        this.ivForward = ivForward;
        this.ivTop = ivTop;
        this.ivTopCast = ivTopCast;
        this.llTopContainer = llTopContainer;
        this.tvBannerTime = tvBannerTime;
        this.tvBannerTitle = tvBannerTitle;
        this.tvDotBanner = tvDotBanner;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so layout_ attributes on the root element are not applied until the
     * caller adds the root to a container.
     */
    public static LayoutHomeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to inflate only so the root's layout parameters can be built. Attaching
     * is done here by addView, so a null parent with attachToParent true fails with
     * NullPointerException.
     */
    public static LayoutHomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutHomeBannerBinding bind(View rootView) {
        // id always holds the view being looked up, so when a lookup returns null the throw below
        // reports that view. For example, if iv_top is absent, id is R.id.iv_top and the later
        // views are never searched.
        int id = R.id.iv_banner_iv;
        ImageView ivBannerIv = (ImageView) rootView.findViewById(R.id.iv_banner_iv);
        if (ivBannerIv != null) {
            id = R.id.iv_forward;
            ImageView ivForward = (ImageView) rootView.findViewById(R.id.iv_forward);
            if (ivForward != null) {
                id = R.id.iv_top;
                ImageView ivTop = (ImageView) rootView.findViewById(R.id.iv_top);
                if (ivTop != null) {
                    id = R.id.iv_top_cast;
                    ImageView ivTopCast = (ImageView) rootView.findViewById(R.id.iv_top_cast);
                    if (ivTopCast != null) {
                        id = R.id.ll_top_container;
                        LinearLayout llTopContainer = (LinearLayout) rootView.findViewById(R.id.ll_top_container);
                        if (llTopContainer != null) {
                            id = R.id.tv_banner_time;
                            TextView tvBannerTime = (TextView) rootView.findViewById(R.id.tv_banner_time);
                            if (tvBannerTime != null) {
                                id = R.id.tv_banner_title;
                                TextView tvBannerTitle = (TextView) rootView.findViewById(R.id.tv_banner_title);
                                if (tvBannerTitle != null) {
                                    id = R.id.tv_dot_banner;
                                    ImageView tvDotBanner = (ImageView) rootView.findViewById(R.id.tv_dot_banner);
                                    if (tvDotBanner != null) {
                                        // rootView is cast here, so a root that is not a
                                        // ConstraintLayout throws ClassCastException even when
                                        // every child exists.
                                        return new LayoutHomeBannerBinding((ConstraintLayout) rootView, ivBannerIv, ivForward, ivTop, ivTopCast, llTopContainer, tvBannerTime, tvBannerTitle, tvDotBanner);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
