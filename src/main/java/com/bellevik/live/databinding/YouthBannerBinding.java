/*
 * Holds typed references to the views of the youth_banner layout, rooted in a LinearLayout: a
 * RelativeLayout banner container, four ImageViews, a nested LinearLayout and two TextViews for
 * title and time. inflate builds the tree and passes its root to bind. bind finds each child by ID
 * in a fixed order, fails on the first that is missing, and otherwise stores all eight in public
 * final fields.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class YouthBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView ivBannerIv;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTopCast;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final TextView tvBannerTime;

  @NonNull
  public final TextView tvBannerTitle;

  private YouthBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ImageView ivBannerIv,
      @NonNull ImageView ivForward, @NonNull ImageView ivTop, @NonNull ImageView ivTopCast,
      @NonNull LinearLayout llTopContainer, @NonNull TextView tvBannerTime,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.ivBannerIv = ivBannerIv;
    this.ivForward = ivForward;
    this.ivTop = ivTop;
    this.ivTopCast = ivTopCast;
    this.llTopContainer = llTopContainer;
    this.tvBannerTime = tvBannerTime;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouthBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouthBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so LayoutInflater returns the layout root rather than the parent;
    // when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.youth_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouthBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search and left unchanged on failure, so the break carries the missing
    // view's ID out of the block; for example, if iv_top is absent, iv_top_cast and the later
    // lookups are skipped and iv_top is reported.
    missingId: {
      id = R.id.banner_container;
      // Each cast fixes the type the layout must use for that ID; here banner_container must be a
      // RelativeLayout or a subclass, or ClassCastException is thrown.
      RelativeLayout bannerContainer = (RelativeLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.iv_banner_iv;
      ImageView ivBannerIv = (ImageView) rootView.findViewById(id);
      if (ivBannerIv == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = (ImageView) rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_top_cast;
      ImageView ivTopCast = (ImageView) rootView.findViewById(id);
      if (ivTopCast == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = (LinearLayout) rootView.findViewById(id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.tv_banner_time;
      TextView tvBannerTime = (TextView) rootView.findViewById(id);
      if (tvBannerTime == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = (TextView) rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout for this cast
      // to pass.
      return new YouthBannerBinding((LinearLayout) rootView, bannerContainer, ivBannerIv,
          ivForward, ivTop, ivTopCast, llTopContainer, tvBannerTime, tvBannerTitle);
    }
    // Converts the numeric ID to its full resource name, such as com.bellevik.live:id/iv_top, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
