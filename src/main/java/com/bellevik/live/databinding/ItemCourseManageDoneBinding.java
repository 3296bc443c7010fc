/*
 * Binds the item_course_manage_done layout: a title text view and three numbered title and value
 * pairs, all TextViews under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind. bind looks up the seven children, all three titles first and then all three values. It
 * returns the binding only if every lookup succeeds and throws on the first missing one.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseManageDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbers in the itemTitle and itemValue names match the numbers in their layout IDs, for
   * example itemTitle1 and item_title1.
   */
  @NonNull
  public final TextView itemTitle1;

  @NonNull
  public final TextView itemTitle2;

  @NonNull
  public final TextView itemTitle3;

  @NonNull
  public final TextView itemValue1;

  @NonNull
  public final TextView itemValue2;

  @NonNull
  public final TextView itemValue3;

  @NonNull
  public final TextView title;

  /**
   * The parameter order matches the field order, with titles before values and title last.
   */
  private ItemCourseManageDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitle1, @NonNull TextView itemTitle2, @NonNull TextView itemTitle3,
      @NonNull TextView itemValue1, @NonNull TextView itemValue2, @NonNull TextView itemValue3,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.itemTitle1 = itemTitle1;
    this.itemTitle2 = itemTitle2;
    this.itemTitle3 = itemTitle3;
    this.itemValue1 = itemValue1;
    this.itemValue2 = itemValue2;
    this.itemValue3 = itemValue3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseManageDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseManageDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; when attachToParent is true it is added once
    // below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_course_manage_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseManageDoneBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Because of this order, a layout missing both item_title3 and item_value1 is reported as
    // missing item_title3, the earlier lookup.
    missingId: {
      id = R.id.item_title1;
      TextView itemTitle1 = rootView.findViewById(id);
      if (itemTitle1 == null) {
        break missingId;
      }

      id = R.id.item_title2;
      TextView itemTitle2 = rootView.findViewById(id);
      if (itemTitle2 == null) {
        break missingId;
      }

      id = R.id.item_title3;
      TextView itemTitle3 = rootView.findViewById(id);
      if (itemTitle3 == null) {
        break missingId;
      }

      id = R.id.item_value1;
      TextView itemValue1 = rootView.findViewById(id);
      if (itemValue1 == null) {
        break missingId;
      }

      id = R.id.item_value2;
      TextView itemValue2 = rootView.findViewById(id);
      if (itemValue2 == null) {
        break missingId;
      }

      id = R.id.item_value3;
      TextView itemValue3 = rootView.findViewById(id);
      if (itemValue3 == null) {
        break missingId;
      }

      // The title ID is also used in item_course_manage_list, but findViewById searches only this
      // root's subtree, so the two cannot mix.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed.
      return new ItemCourseManageDoneBinding((ConstraintLayout) rootView, itemTitle1, itemTitle2,
          itemTitle3, itemValue1, itemValue2, itemValue3, title);
    }
    // getResourceName turns the failed ID back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
