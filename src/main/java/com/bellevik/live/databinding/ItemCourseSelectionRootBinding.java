/*
 * Binds item_course_selection_root, a ConstraintLayout root holding a RoundImageView and a
 * TextView. Callers get a holder from inflate or bind; both paths check that each child exists
 * before constructing it. The fields stay fixed for the holder's life.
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

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ItemCourseSelectionRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final TextView tvName;

  private ItemCourseSelectionRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSelectionRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSelectionRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout params for the root even when attachToParent is false.
    // The root is attached only by the addView below.
    View root = inflater.inflate(R.layout.item_course_selection_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSelectionRootBinding bind(@NonNull View rootView) {
    // A missing view records its ID and breaks out to the error below.
    int id;
    // findViewById returns the first match it reaches in the subtree. If tv_name appeared more
    // than once, the binding would hold whichever view the search found first.
    missingId: {
      RoundImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      return new ItemCourseSelectionRootBinding((ConstraintLayout) rootView, ivImage, tvName);
    }
    // Only reached through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
