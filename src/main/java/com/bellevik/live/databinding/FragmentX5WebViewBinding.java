/*
 * Binds the fragment_x5_web_view layout: a ProgressBar, a text view and a WebView from the
 * imported com.tencent.smtt.sdk package rather than android.webkit, under a ConstraintLayout root.
 * inflate builds the tree and calls bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one not found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentX5WebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final TextView tvRetry;

  /**
   * Declared with the SDK WebView type, so a layout that puts an android.webkit.WebView under this
   * id makes the lookup fail with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private FragmentX5WebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressWeb, @NonNull TextView tvRetry, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressWeb = progressWeb;
    this.tvRetry = tvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentX5WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the inflated layout for bind; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_x5_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentX5WebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run progress_web, tv_retry, then webView; the first missing one ends the block.
      id = R.id.progress_web;
      ProgressBar progressWeb = rootView.findViewById(id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentX5WebViewBinding((ConstraintLayout) rootView, progressWeb, tvRetry,
          webView);
    }
    // Only a break gets here, so id is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
