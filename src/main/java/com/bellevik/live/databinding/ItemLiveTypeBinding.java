/*
 * Binds the item_live_type layout, a root ConstraintLayout holding a CheckBox, two TextViews and a
 * plain View, each kept in a final field. inflate creates the view tree and delegates to bind.
 * bind resolves the four children by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemLiveTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbLiveType;

  @NonNull
  public final TextView tvTypeDesc;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Typed as plain View, so callers get only View methods on the child with id view unless they
   * cast.
   */
  @NonNull
  public final View view;

  private ItemLiveTypeBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbLiveType,
      @NonNull TextView tvTypeDesc, @NonNull TextView tvTypeName, @NonNull View view) {
    this.rootView = rootView;
    this.cbLiveType = cbLiveType;
    this.tvTypeDesc = tvTypeDesc;
    this.tvTypeName = tvTypeName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // returned root stays the layout's own top element.
    View root = inflater.inflate(R.layout.item_live_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cb_live_type;
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree passes this check.
      CheckBox cbLiveType = rootView.findViewById(id);
      if (cbLiveType == null) {
        break missingId;
      }

      id = R.id.tv_type_desc;
      TextView tvTypeDesc = rootView.findViewById(id);
      if (tvTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here.
      return new ItemLiveTypeBinding((ConstraintLayout) rootView, cbLiveType, tvTypeDesc,
          tvTypeName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
