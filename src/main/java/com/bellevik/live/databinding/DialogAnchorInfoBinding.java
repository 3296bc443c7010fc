/*
 * Gathers the views of the dialog_anchor_info layout into one object whose fields callers use
 * instead of repeated lookups. Both inflate methods end in bind, which can also take a root
 * inflated elsewhere. bind finds each child id under the root in a fixed order, stops at the first
 * one absent and throws, so a returned instance never holds a null view.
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
import com.bellevik.live.widget.RoundTextView;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class DialogAnchorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewRoundImageView ivAvatar;

  @NonNull
  public final RoundTextView ivTeacherProfile;

  @NonNull
  public final ConstraintLayout layContainer;

  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final TextView tvFocusTeacher;

  @NonNull
  public final RoundTextView tvJoinGroup;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTeacherJobDesc;

  /**
   * Private, so instances come only from bind after every view has been checked.
   */
  private DialogAnchorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRoundImageView ivAvatar, @NonNull RoundTextView ivTeacherProfile,
      @NonNull ConstraintLayout layContainer, @NonNull ConstraintLayout layRoot,
      @NonNull TextView tvFocusTeacher, @NonNull RoundTextView tvJoinGroup,
      @NonNull TextView tvName, @NonNull TextView tvTeacherJobDesc) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivTeacherProfile = ivTeacherProfile;
    this.layContainer = layContainer;
    this.layRoot = layRoot;
    this.tvFocusTeacher = tvFocusTeacher;
    this.tvJoinGroup = tvJoinGroup;
    this.tvName = tvName;
    this.tvTeacherJobDesc = tvTeacherJobDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added by hand below. parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_anchor_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches the root and all its descendants, so each id may sit at any depth.
      NewRoundImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_teacher_profile;
      RoundTextView ivTeacherProfile = rootView.findViewById(R.id.iv_teacher_profile);
      if (ivTeacherProfile == null) {
        break missingId;
      }

      id = R.id.lay_container;
      ConstraintLayout layContainer = rootView.findViewById(R.id.lay_container);
      if (layContainer == null) {
        break missingId;
      }

      // Not looked up by id: the root itself fills this field, so it has no missing-id check. A
      // root that is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout layRoot = (ConstraintLayout) rootView;

      id = R.id.tv_focus_teacher;
      TextView tvFocusTeacher = rootView.findViewById(R.id.tv_focus_teacher);
      if (tvFocusTeacher == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      RoundTextView tvJoinGroup = rootView.findViewById(R.id.tv_join_group);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Example: if every earlier view exists but tv_name does not, id already holds R.id.tv_name
      // when the break fires, and the exception names tv_name.
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_teacher_job_desc;
      TextView tvTeacherJobDesc = rootView.findViewById(R.id.tv_teacher_job_desc);
      if (tvTeacherJobDesc == null) {
        break missingId;
      }

      return new DialogAnchorInfoBinding((ConstraintLayout) rootView, ivAvatar, ivTeacherProfile,
          layContainer, layRoot, tvFocusTeacher, tvJoinGroup, tvName, tvTeacherJobDesc);
    }
    // Converts the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
