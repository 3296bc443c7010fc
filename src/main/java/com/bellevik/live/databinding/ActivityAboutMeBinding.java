/*
 * Binds the about-me layout to typed fields. inflate builds the view tree from activity_about_me,
 * and bind looks up each required child by id and wraps them, together with the root, in one
 * object with final fields. The lookups run in a fixed order inside a labeled block, so the first
 * missing child stops the search and is named in the exception. getRoot returns the top
 * ConstraintLayout that the screen displays.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View l1;

  @NonNull
  public final View l2;

  @NonNull
  public final View layTitle;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvWebsite;

  private ActivityAboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull View l1, @NonNull View l2, @NonNull View layTitle, @NonNull TextView tvAppName,
      @NonNull TextView tvPrivacy, @NonNull TextView tvService, @NonNull TextView tvVersionName,
      @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.l1 = l1;
    this.l2 = l2;
    this.layTitle = layTitle;
    this.tvAppName = tvAppName;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.tvVersionName = tvVersionName;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, and the addView
    // below attaches the view when asked. If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break out of this block leaves the missing
    // child's id for the message below.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.l1;
      View l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      View l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and any other root type
      // throws ClassCastException.
      return new ActivityAboutMeBinding((ConstraintLayout) rootView, ivLogo, l1, l2, layTitle,
          tvAppName, tvPrivacy, tvService, tvVersionName, tvWebsite);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name, so a missing tv_website yields a message naming that entry rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
