/*
 * Binds the include_class layout, whose root is a LinearLayout, to typed view fields. inflate
 * creates the hierarchy and delegates to bind. bind checks ten child IDs in order, throws
 * NullPointerException naming the first one that is missing, and otherwise builds the instance.
 * The references are final and stay tied to the root that bind was given.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class IncludeClassBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings here, this root is a LinearLayout, and
   * getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout allTeacher;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView driftArrow;

  @NonNull
  public final ConstraintLayout driftBottle;

  @NonNull
  public final TextView driftDesc;

  @NonNull
  public final ImageView driftImage;

  @NonNull
  public final TextView driftTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all ten children already found.
   */
  private IncludeClassBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout allTeacher, @NonNull ImageView arrow, @NonNull TextView desc,
      @NonNull ImageView driftArrow, @NonNull ConstraintLayout driftBottle,
      @NonNull TextView driftDesc, @NonNull ImageView driftImage, @NonNull TextView driftTitle,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.allTeacher = allTeacher;
    this.arrow = arrow;
    this.desc = desc;
    this.driftArrow = driftArrow;
    this.driftBottle = driftBottle;
    this.driftDesc = driftDesc;
    this.driftImage = driftImage;
    this.driftTitle = driftTitle;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, leaving the caller to add getRoot to a container.
   */
  @NonNull
  public static IncludeClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so the returned view is the layout root. A true
    // flag then requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClassBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.all_teacher;
      // findViewById searches the root and its descendants. If an ID occurs more than once under
      // the root, only one of those views is bound.
      ConstraintLayout allTeacher = rootView.findViewById(R.id.all_teacher);
      if (allTeacher == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.drift_arrow;
      ImageView driftArrow = rootView.findViewById(R.id.drift_arrow);
      if (driftArrow == null) {
        break missingId;
      }

      id = R.id.drift_bottle;
      ConstraintLayout driftBottle = rootView.findViewById(R.id.drift_bottle);
      if (driftBottle == null) {
        break missingId;
      }

      id = R.id.drift_desc;
      TextView driftDesc = rootView.findViewById(R.id.drift_desc);
      if (driftDesc == null) {
        break missingId;
      }

      id = R.id.drift_image;
      ImageView driftImage = rootView.findViewById(R.id.drift_image);
      if (driftImage == null) {
        break missingId;
      }

      id = R.id.drift_title;
      TextView driftTitle = rootView.findViewById(R.id.drift_title);
      if (driftTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new IncludeClassBinding((LinearLayout) rootView, allTeacher, arrow, desc, driftArrow,
          driftBottle, driftDesc, driftImage, driftTitle, image, title);
    }
    // Reports just the first missing ID. For example, without drift_bottle the first four lookups
    // pass, the fifth breaks with id set to R.id.drift_bottle, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
