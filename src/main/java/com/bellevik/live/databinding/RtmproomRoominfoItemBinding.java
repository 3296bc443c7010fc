/*
 * Wraps the views of the room info item layout. inflate builds the layout from its resource,
 * optionally adds it to a parent, and passes it to bind. bind finds the five TextView children by
 * ID and keeps them in final fields beside the LinearLayout root. bind throws a
 * NullPointerException naming the first child it cannot find, so a binding never holds a null
 * view.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class RtmproomRoominfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomIdTextview;

  @NonNull
  public final TextView roomIdTitle;

  @NonNull
  public final TextView roomNameTextview;

  @NonNull
  public final TextView roomNameTitle;

  @NonNull
  public final TextView roomOnlineNbTextview;

  private RtmproomRoominfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomIdTextview, @NonNull TextView roomIdTitle,
      @NonNull TextView roomNameTextview, @NonNull TextView roomNameTitle,
      @NonNull TextView roomOnlineNbTextview) {
    this.rootView = rootView;
    this.roomIdTextview = roomIdTextview;
    this.roomIdTitle = roomIdTitle;
    this.roomNameTextview = roomNameTextview;
    this.roomNameTitle = roomNameTitle;
    this.roomOnlineNbTextview = roomOnlineNbTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtmproomRoominfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtmproomRoominfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the item root rather than the
    // parent. The parent, when given, still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.rtmproom_roominfo_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtmproomRoominfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id holding the ID that just failed, so it skips the
    // constructor and falls through to the error.
    missingId: {
      id = R.id.room_id_textview;
      TextView roomIdTextview = rootView.findViewById(id);
      if (roomIdTextview == null) {
        break missingId;
      }

      id = R.id.room_id_title;
      TextView roomIdTitle = rootView.findViewById(id);
      if (roomIdTitle == null) {
        break missingId;
      }

      id = R.id.room_name_textview;
      TextView roomNameTextview = rootView.findViewById(id);
      if (roomNameTextview == null) {
        break missingId;
      }

      id = R.id.room_name_title;
      TextView roomNameTitle = rootView.findViewById(id);
      if (roomNameTitle == null) {
        break missingId;
      }

      id = R.id.room_online_nb_textview;
      TextView roomOnlineNbTextview = rootView.findViewById(id);
      if (roomOnlineNbTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type throws a ClassCastException here.
      return new RtmproomRoominfoItemBinding((LinearLayout) rootView, roomIdTextview,
          roomIdTitle, roomNameTextview, roomNameTitle, roomOnlineNbTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
