/*
 * Binds the work-details praise layout: an image, a plain View named line, and name and time
 * texts. inflate builds the row and passes the root to bind, which looks up the four children in
 * order and returns a full holder, or throws naming the first missing id.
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

public final class ItemWorkDetailsPraiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPraisePic;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvPraiseName;

  @NonNull
  public final TextView tvPraiseTime;

  private ItemWorkDetailsPraiseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPraisePic, @NonNull View line, @NonNull TextView tvPraiseName,
      @NonNull TextView tvPraiseTime) {
    this.rootView = rootView;
    this.ivPraisePic = ivPraisePic;
    this.line = line;
    this.tvPraiseName = tvPraiseName;
    this.tvPraiseTime = tvPraiseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkDetailsPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkDetailsPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_details_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkDetailsPraiseBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the null that breaks out of this block leaves id
    // naming that child; with both tv_praise_name and tv_praise_time absent, the message names
    // tv_praise_name.
    missingId: {
      id = R.id.iv_praise_pic;
      ImageView ivPraisePic = rootView.findViewById(id);
      if (ivPraisePic == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_praise_name;
      TextView tvPraiseName = rootView.findViewById(id);
      if (tvPraiseName == null) {
        break missingId;
      }

      id = R.id.tv_praise_time;
      TextView tvPraiseTime = rootView.findViewById(id);
      if (tvPraiseTime == null) {
        break missingId;
      }

      return new ItemWorkDetailsPraiseBinding((ConstraintLayout) rootView, ivPraisePic, line,
          tvPraiseName, tvPraiseTime);
    }
    // getResourceName converts the stored id into package:type/entry text, which is appended to a
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
