/*
 * Binds a horizontal image-and-text layout that is always inflated into a given parent. The parent
 * becomes the root, and bind requires an ImageView and a TextView beneath it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class WidgetImageTextHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContent;

  private WidgetImageTextHorizontalBinding(@NonNull View rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetImageTextHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless overload: a parent is required, and a null one is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_image_text_horizontal, parent);
    // Binding the parent rather than the inflated view means the lookups cover every child of
    // parent, including views added before this layout.
    return bind(parent);
  }

  @NonNull
  public static WidgetImageTextHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when iv_image was found; a missing tv_content leaves id set to it for the
      // error message.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new WidgetImageTextHorizontalBinding(rootView, ivImage, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
