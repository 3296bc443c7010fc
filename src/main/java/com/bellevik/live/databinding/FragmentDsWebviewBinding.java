/*
 * Binds the fragment_ds_webview layout to typed fields: an included title bar exposed as its own
 * binding, a progress bar, a retry text and a DWebView, all under a ConstraintLayout root. The
 * inflate overloads create the tree and pass the root to bind. bind resolves the four IDs in order
 * and throws naming the first one without a view.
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

import wendu.dsbridge.DWebView;

public final class FragmentDsWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the binding of the included title bar, not a view. The views of the title bar
   * are reached through this object.
   */
  @NonNull
  public final TitleBarBinding layTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final DWebView webView;

  private FragmentDsWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding layTitle, @NonNull ProgressBar progressBar,
      @NonNull TextView tvRetry, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.layTitle = layTitle;
    this.progressBar = progressBar;
    this.tvRetry = tvRetry;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the addView path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ds_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDsWebviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the exception below. id keeps the ID that was being searched for.
    missingId: {
      id = R.id.lay_title;
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }
      // The title bar binding is built before the other children are checked, and any exception
      // from this call propagates unchanged.
      TitleBarBinding binding_layTitle = TitleBarBinding.bind(layTitle);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.webview;
      DWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new FragmentDsWebviewBinding((ConstraintLayout) rootView, binding_layTitle,
          progressBar, tvRetry, webView);
    }
    // For example, if the title bar and progress bar exist but tv_retry does not, the message
    // names tv_retry and webview is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
