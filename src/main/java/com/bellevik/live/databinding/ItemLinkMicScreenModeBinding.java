/*
 * Holds typed references to the views of the item_link_mic_screen_mode layout: a ConstraintLayout
 * root with a Flow helper and two ImageViews. Both inflate overloads end in bind, and bind can
 * also take a root that was already inflated. An instance exists only once every child has been
 * found, so its fields need no null checks.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemLinkMicScreenModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final ImageView ivSchematicDiagram;

  private ItemLinkMicScreenModeBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImageView ivRadio, @NonNull ImageView ivSchematicDiagram) {
    this.rootView = rootView;
    this.flow = flow;
    this.ivRadio = ivRadio;
    this.ivSchematicDiagram = ivSchematicDiagram;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkMicScreenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkMicScreenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting layout params. Attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_link_mic_screen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkMicScreenModeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this block. The views are checked in the
    // order flow, ivRadio, ivSchematicDiagram, so the first missing one names the error.
    missingId: {
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        id = R.id.flow;
        break missingId;
      }

      ImageView ivRadio = rootView.findViewById(R.id.iv_radio);
      if (ivRadio == null) {
        id = R.id.iv_radio;
        break missingId;
      }

      ImageView ivSchematicDiagram = rootView.findViewById(R.id.iv_schematic_diagram);
      if (ivSchematicDiagram == null) {
        id = R.id.iv_schematic_diagram;
        break missingId;
      }

      return new ItemLinkMicScreenModeBinding((ConstraintLayout) rootView, flow, ivRadio,
          ivSchematicDiagram);
    }
    // getResourceName gives the full package:type/entry name, and the exception message carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
