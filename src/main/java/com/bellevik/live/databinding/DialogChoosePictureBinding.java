/*
 * Binds dialog_choose_picture, giving typed access to a LinearLayout, three TextViews with camera,
 * cancel and gallery ids and one plain View, all under a ConstraintLayout root. bind resolves them
 * in field order and either returns a complete binding or throws with the first missing id.
 * inflate creates the root detached, attaches it by hand if asked, then calls bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogChoosePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvChooseCamera;

  @NonNull
  public final TextView tvChooseCancel;

  @NonNull
  public final TextView tvChooseGallery;

  /**
   * Typed as View, so whatever widget carries the id view in the layout is accepted without any
   * cast failing.
   */
  @NonNull
  public final View view;

  /**
   * Private; the only caller is bind, after all five children have been found.
   */
  private DialogChoosePictureBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvChooseCamera, @NonNull TextView tvChooseCancel,
      @NonNull TextView tvChooseGallery, @NonNull View view) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvChooseCamera = tvChooseCamera;
    this.tvChooseCancel = tvChooseCancel;
    this.tvChooseGallery = tvChooseGallery;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePictureBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // Order is ll, then the camera, cancel and gallery TextViews, then view. A layout missing both
    // ll and view reports ll.
    missingId: {
      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_choose_camera;
      TextView tvChooseCamera = rootView.findViewById(id);
      if (tvChooseCamera == null) {
        break missingId;
      }

      id = R.id.tv_choose_cancel;
      TextView tvChooseCancel = rootView.findViewById(id);
      if (tvChooseCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_gallery;
      TextView tvChooseGallery = rootView.findViewById(id);
      if (tvChooseGallery == null) {
        break missingId;
      }

      id = R.id.view;
      // Unlike the other lookups, this one cannot fail a cast, only return null.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is only cast, so a non-ConstraintLayout root
      // throws ClassCastException.
      return new DialogChoosePictureBinding((ConstraintLayout) rootView, ll, tvChooseCamera,
          tvChooseCancel, tvChooseGallery, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
