/*
 * Binds the activity_work_details layout: inflate creates the tree without attaching it, and bind
 * looks up the frame that hosts work details and the included title bar, then stores them in final
 * fields next to the root. The title bar is exposed as a nested TitleBarBinding, so its own
 * children are reached through layTitle rather than through this class.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityWorkDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentWorkDetails;

  @NonNull
  public final TitleBarBinding layTitle;

  private ActivityWorkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentWorkDetails, @NonNull TitleBarBinding layTitle) {
    this.rootView = rootView;
    this.fragmentWorkDetails = fragmentWorkDetails;
    this.layTitle = layTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is a separate step, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_work_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_work_details;
      FrameLayout fragmentWorkDetails = rootView.findViewById(id);
      if (fragmentWorkDetails == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }
      // The title bar is resolved after the frame, so if both are missing the exception names
      // fragment_work_details, the first ID checked.
      TitleBarBinding binding_layTitle = TitleBarBinding.bind(layTitle);

      return new ActivityWorkDetailsBinding((ConstraintLayout) rootView, fragmentWorkDetails,
          binding_layTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
