/*
 * Gives typed access to the splash layout's error button and guideline. The inflate overloads load
 * the layout and defer to bind. bind checks btn_error, then line, and throws with the name of
 * whichever is missing first; otherwise it wraps both views with the root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivitySplashBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final Button btnError;

  public final Guideline line;

  private ActivitySplashBinding(ConstraintLayout rootView, Button btnError, Guideline line) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.line = line;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is attached nowhere and no parent
    // layout params apply.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_error;
      Button btnError = rootView.findViewById(id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, btnError, line);
    }
    // Reached only through a break; id is the last ID tried, which is the one not found, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
