/*
 * Binds the dialog_win_record layout: a ConstraintLayout root with a RecyclerView, three TextViews
 * and one plain View. Each inflate method inflates the layout without attaching it, optionally
 * adds it to the parent and hands it to bind. bind finds all five children by id in order and
 * throws on the first one absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogWinRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires both this list and tvEmptyRecord, so neither can be removed from the layout
   * without bind throwing.
   */
  @NonNull
  public final RecyclerView recyclerRecord;

  @NonNull
  public final TextView tvEmptyRecord;

  @NonNull
  public final TextView tvRecordCancel;

  @NonNull
  public final TextView tvWinRecord;

  /**
   * Held as a plain View, so callers must cast it if they need a more specific type.
   */
  @NonNull
  public final View viewCalendar;

  private DialogWinRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerRecord, @NonNull TextView tvEmptyRecord,
      @NonNull TextView tvRecordCancel, @NonNull TextView tvWinRecord, @NonNull View viewCalendar) {
    this.rootView = rootView;
    this.recyclerRecord = recyclerRecord;
    this.tvEmptyRecord = tvEmptyRecord;
    this.tvRecordCancel = tvRecordCancel;
    this.tvWinRecord = tvWinRecord;
    this.viewCalendar = viewCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_win_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWinRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_record;
      RecyclerView recyclerRecord = rootView.findViewById(R.id.recycler_record);
      if (recyclerRecord == null) {
        break missingId;
      }

      id = R.id.tv_empty_record;
      TextView tvEmptyRecord = rootView.findViewById(R.id.tv_empty_record);
      if (tvEmptyRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_cancel;
      TextView tvRecordCancel = rootView.findViewById(R.id.tv_record_cancel);
      if (tvRecordCancel == null) {
        break missingId;
      }

      id = R.id.tv_win_record;
      TextView tvWinRecord = rootView.findViewById(R.id.tv_win_record);
      if (tvWinRecord == null) {
        break missingId;
      }

      id = R.id.view_calendar;
      // Last lookup: if everything else exists but view_calendar does not, id is
      // R.id.view_calendar at the break and the message names it.
      View viewCalendar = rootView.findViewById(R.id.view_calendar);
      if (viewCalendar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a ConstraintLayout.
      return new DialogWinRecordBinding((ConstraintLayout) rootView, recyclerRecord, tvEmptyRecord,
          tvRecordCancel, tvWinRecord, viewCalendar);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
