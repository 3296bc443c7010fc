/*
 * Binds dialog_picture_preview: a ViewPager and a TextView with id tv_preview_page under a
 * ConstraintLayout root. bind checks the pager first, then the TextView, and either builds the
 * binding or throws a NullPointerException naming the first missing id. inflate creates the root,
 * attaches it to the parent if requested, and hands it to bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bellevik.live.R;

public final class DialogPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be an androidx ViewPager, or the assignment in bind fails the cast.
   */
  @NonNull
  public final ViewPager pagerPreview;

  @NonNull
  public final TextView tvPreviewPage;

  /**
   * Private; instances come only from bind.
   */
  private DialogPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager pagerPreview, @NonNull TextView tvPreviewPage) {
    this.rootView = rootView;
    this.pagerPreview = pagerPreview;
    this.tvPreviewPage = tvPreviewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicturePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The pager is checked first, so a layout missing both views reports pager_preview.
      id = R.id.pager_preview;
      ViewPager pagerPreview = rootView.findViewById(id);
      if (pagerPreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_page;
      TextView tvPreviewPage = rootView.findViewById(id);
      if (tvPreviewPage == null) {
        break missingId;
      }

      // Both lookups succeeded here; a non-ConstraintLayout root would still throw
      // ClassCastException on the cast.
      return new DialogPicturePreviewBinding((ConstraintLayout) rootView, pagerPreview,
          tvPreviewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
