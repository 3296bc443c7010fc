/*
 * Gives typed access to the eight views of the activity_submit layout: a ConstraintLayout, an
 * EditText, three ImageViews, a nested LinearLayout, a RecyclerView and a TextView. inflate
 * creates the tree from the layout and hands it to bind. bind resolves the ids in a fixed order
 * and either returns a binding holding every view or throws for the first id it cannot find. The
 * root view is cast to LinearLayout, so the layout's top element must be one.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivitySubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRecord;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivRecordIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivWorkDelete;

  @NonNull
  public final LinearLayout llWorkVoice;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvVoiceTime;

  private ActivitySubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintRecord, @NonNull EditText editText,
      @NonNull ImageView ivRecordIcon, @NonNull ImageView ivVoice, @NonNull ImageView ivWorkDelete,
      @NonNull LinearLayout llWorkVoice, @NonNull RecyclerView recycler,
      @NonNull TextView tvVoiceTime) {
    this.rootView = rootView;
    this.constraintRecord = constraintRecord;
    this.editText = editText;
    this.ivRecordIcon = ivRecordIcon;
    this.ivVoice = ivVoice;
    this.ivWorkDelete = ivWorkDelete;
    this.llWorkVoice = llWorkVoice;
    this.recycler = recycler;
    this.tvVoiceTime = tvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's top view, then attaches it
    // by hand if asked. Passing true for attachToParent with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view. If iv_voice is absent, for example, id holds
    // R.id.iv_voice when the block exits, the message names that resource, and the three views
    // after it are never searched.
    missingId: {
      id = R.id.constraint_record;
      ConstraintLayout constraintRecord = rootView.findViewById(id);
      if (constraintRecord == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.iv_record_icon;
      ImageView ivRecordIcon = rootView.findViewById(id);
      if (ivRecordIcon == null) {
        break missingId;
      }
      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }
      id = R.id.iv_work_delete;
      ImageView ivWorkDelete = rootView.findViewById(id);
      if (ivWorkDelete == null) {
        break missingId;
      }
      id = R.id.ll_work_voice;
      LinearLayout llWorkVoice = rootView.findViewById(id);
      if (llWorkVoice == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.tv_voice_time;
      TextView tvVoiceTime = rootView.findViewById(id);
      if (tvVoiceTime == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySubmitBinding((LinearLayout) rootView, constraintRecord, editText,
          ivRecordIcon, ivVoice, ivWorkDelete, llWorkVoice, recycler, tvVoiceTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
