/*
 * Binds the feedback layout, which holds an EditText under et_opinion and a TextView under tv_post
 * inside a LinearLayout root. inflate builds the tree unattached, adds it to a parent if asked,
 * and calls bind. bind finds et_opinion first, then tv_post, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOpinion;

  @NonNull
  public final TextView tvPost;

  /**
   * Private so that only bind, after both lookups succeed, can create an instance.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etOpinion,
      @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.etOpinion = etOpinion;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If et_opinion is missing, the search stops before tv_post, so only et_opinion is named even
    // when both views are absent.
    missingId: {
      id = R.id.et_opinion;
      EditText etOpinion = rootView.findViewById(id);
      if (etOpinion == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = rootView.findViewById(id);
      if (tvPost == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast assumes the root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etOpinion, tvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
