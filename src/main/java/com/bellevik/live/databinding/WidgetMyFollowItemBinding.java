/*
 * Binds a list item layout with a ConstraintLayout root holding a RoundImageView, three text
 * views, a LinearLayout and two plain views. inflate creates the item and passes its root to bind,
 * which fetches the seven children by ID in declaration order. The binding is built only if all
 * seven are found; the first missing child stops the search, and a NullPointerException names its
 * resource.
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
import com.bellevik.live.widget.RoundImageView;

public final class WidgetMyFollowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * divide and viewLine are typed only as View, so any widget-specific use needs a cast.
   */
  @NonNull
  public final View divide;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final LinearLayout llAddView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private WidgetMyFollowItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull View divide, @NonNull RoundImageView image, @NonNull LinearLayout llAddView,
      @NonNull TextView title, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.desc = desc;
    this.divide = divide;
    this.image = image;
    this.llAddView = llAddView;
    this.title = title;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMyFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMyFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the result. addView follows on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_my_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMyFollowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.image;
      // findViewById is generic, so the result is typed as RoundImageView by assignment; a view of
      // another class under this ID would throw ClassCastException.
      RoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_add_view;
      LinearLayout llAddView = rootView.findViewById(id);
      if (llAddView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This ID comes from a library's R class rather than the app's R, so the layout's view must
      // carry that library ID for the lookup to succeed.
      id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new WidgetMyFollowItemBinding((ConstraintLayout) rootView, desc, divide, image,
          llAddView, title, tvName, viewLine);
    }
    // getResourceName resolves whichever ID was last assigned, that is, the first child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
