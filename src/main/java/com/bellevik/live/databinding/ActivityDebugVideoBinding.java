/*
 * Binds the debug video layout under a LinearLayout root: a play Button, a url EditText and a
 * TXCloudVideoView from the Tencent player SDK. inflate builds the tree unattached, adds it to a
 * parent if asked, and calls bind. bind finds the three views in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityDebugVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button play;

  @NonNull
  public final EditText url;

  @NonNull
  public final TXCloudVideoView videoView;

  private ActivityDebugVideoBinding(@NonNull LinearLayout rootView, @NonNull Button play,
      @NonNull EditText url, @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.play = play;
    this.url = url;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_video, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.play;
      Button play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      // This id constant comes from the Play services R class rather than the app's own R.
      // findViewById searches for whatever integer that constant holds, and a failure is reported
      // through getResourceName like any other id.
      id = com.google.android.gms.R.id.url;
      EditText url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The TXCloudVideoView variable type casts the found view, so the element under video_view
      // must be of that class or a ClassCastException is thrown.
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityDebugVideoBinding((LinearLayout) rootView, play, url, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
