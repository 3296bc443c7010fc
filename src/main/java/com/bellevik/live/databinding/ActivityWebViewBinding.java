/*
 * Wraps the views of the activity_web_view layout in one object: inflate builds the view tree and
 * hands its root to bind, which looks up the title bar, the progress bar and the web view by ID
 * and stores them in final fields. Callers take the tree's root from getRoot to install it, and
 * reach the children through the public fields without further lookups. The web view field uses
 * the WebView type imported from com.tencent.smtt.sdk, not the platform android.webkit one.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarBinding barWebview;

  @NonNull
  public final ProgressBar progressWeb;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding barWebview, @NonNull ProgressBar progressWeb,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.barWebview = barWebview;
    this.progressWeb = progressWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies its layout params. Attaching is then done as a separate step, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it is tested, so after a break id still holds the ID that was not
    // found. With bar_webview present and progress_web absent, the message names progress_web.
    missingId: {
      id = R.id.bar_webview;
      View barWebview = rootView.findViewById(id);
      if (barWebview == null) {
        break missingId;
      }
      TitleBarBinding binding_barWebview = TitleBarBinding.bind(barWebview);

      id = R.id.progress_web;
      ProgressBar progressWeb = rootView.findViewById(id);
      if (progressWeb == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, binding_barWebview,
          progressWeb, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
