/*
 * Wraps the activity_test_playback layout so callers reach its ConstraintLayout root and the
 * FrameLayout with id lay_videoContainer through typed fields. Both inflate overloads produce the
 * root view and pass it to bind. bind finds the child under that root and either builds the
 * binding or throws. getRoot later returns the same root that bind received.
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

public final class ActivityTestPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layVideoContainer;

  /**
   * Private, so every instance comes from bind, which has already checked that both views exist.
   */
  private ActivityTestPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layVideoContainer) {
    this.rootView = rootView;
    this.layVideoContainer = layVideoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. That way the parent only lends its
    // layout params, and inflate returns the inflated root itself rather than the parent, which is
    // the view bind must cast.
    View root = inflater.inflate(R.layout.activity_test_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestPlaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.lay_videoContainer;
      @Nullable
      FrameLayout layVideoContainer = rootView.findViewById(id);
      if (layVideoContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view exception.
      return new ActivityTestPlaybackBinding((ConstraintLayout) rootView, layVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
