/*
 * Gives typed access to the views of the share-poster layout. Either inflate overload loads the
 * layout and passes its root to bind. bind finds the title include, the pager, the page label and
 * the two poster text views in a fixed order and builds the holder, or throws with the name of the
 * first view it could not find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;
import com.bellevik.live.widget.ViewPagerFixed;

public final class ActivitySharePosterBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Holds the result of TitleBarBinding.bind on the view found under include_title, not that raw
   * view.
   */
  public final TitleBarBinding includeTitle;

  public final ViewPagerFixed pagerView;

  public final RoundTextView tvPage;

  public final TextView tvPosterCircle;

  public final TextView tvPosterWechat;

  private ActivitySharePosterBinding(LinearLayout rootView, TitleBarBinding includeTitle,
      ViewPagerFixed pagerView, RoundTextView tvPage, TextView tvPosterCircle,
      TextView tvPosterWechat) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.pagerView = pagerView;
    this.tvPage = tvPage;
    this.tvPosterCircle = tvPosterCircle;
    this.tvPosterWechat = tvPosterWechat;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySharePosterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySharePosterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // needs. The parent still supplies layout params, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_share_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySharePosterBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block past the return, so id still holds the missing
    // view's ID; for example, with tv_page absent, the message is built from R.id.tv_page.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      TitleBarBinding binding_includeTitle = TitleBarBinding.bind(includeTitle);

      id = R.id.pager_view;
      ViewPagerFixed pagerView = rootView.findViewById(id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tv_page;
      RoundTextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_poster_circle;
      TextView tvPosterCircle = rootView.findViewById(id);
      if (tvPosterCircle == null) {
        break missingId;
      }

      id = R.id.tv_poster_wechat;
      TextView tvPosterWechat = rootView.findViewById(id);
      if (tvPosterWechat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivitySharePosterBinding((LinearLayout) rootView, binding_includeTitle, pagerView,
          tvPage, tvPosterCircle, tvPosterWechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
