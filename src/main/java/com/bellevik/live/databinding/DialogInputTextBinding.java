/*
 * Binds dialog_input_text: under a RelativeLayout root sit two LinearLayout areas, two Buttons, an
 * EditText and a LinearLayout with id rl_inputdlg_view. bind checks six ids in order. The seventh
 * field, rlOutsideView, is not looked up at all but set to the root, so getRoot and rlOutsideView
 * return the same object. As elsewhere, inflate only creates the root and defers to bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barrageArea;

  @NonNull
  public final Button barrageBtn;

  @NonNull
  public final LinearLayout confirmArea;

  /**
   * The name confrimBtn matches the id confrim_btn used in bind; renaming either side breaks the
   * lookup or callers.
   */
  @NonNull
  public final Button confrimBtn;

  @NonNull
  public final EditText etInputMessage;

  /**
   * Typed LinearLayout, so the view with id rl_inputdlg_view must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlInputdlgView;

  /**
   * Same instance as rootView, set from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlOutsideView;

  /**
   * Receives the root twice, once as rootView and once as rlOutsideView.
   */
  private DialogInputTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barrageArea, @NonNull Button barrageBtn,
      @NonNull LinearLayout confirmArea, @NonNull Button confrimBtn,
      @NonNull EditText etInputMessage, @NonNull LinearLayout rlInputdlgView,
      @NonNull RelativeLayout rlOutsideView) {
    this.rootView = rootView;
    this.barrageArea = barrageArea;
    this.barrageBtn = barrageBtn;
    this.confirmArea = confirmArea;
    this.confrimBtn = confrimBtn;
    this.etInputMessage = etInputMessage;
    this.rlInputdlgView = rlInputdlgView;
    this.rlOutsideView = rlOutsideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below with its id.
    int id;
    // Six checked lookups in this order: barrage_area, barrage_btn, confirm_area, confrim_btn,
    // et_input_message, rl_inputdlg_view. The first null decides the reported id.
    missingId: {
      id = R.id.barrage_area;
      LinearLayout barrageArea = rootView.findViewById(id);
      if (barrageArea == null) {
        break missingId;
      }

      id = R.id.barrage_btn;
      Button barrageBtn = rootView.findViewById(id);
      if (barrageBtn == null) {
        break missingId;
      }

      id = R.id.confirm_area;
      LinearLayout confirmArea = rootView.findViewById(id);
      if (confirmArea == null) {
        break missingId;
      }

      id = R.id.confrim_btn;
      Button confrimBtn = rootView.findViewById(id);
      if (confrimBtn == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      EditText etInputMessage = rootView.findViewById(id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.rl_inputdlg_view;
      LinearLayout rlInputdlgView = rootView.findViewById(id);
      if (rlInputdlgView == null) {
        break missingId;
      }

      // No findViewById here: the root is always present, so there is no missing-view path for
      // this field. A root of another type fails the cast with ClassCastException.
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      return new DialogInputTextBinding((RelativeLayout) rootView, barrageArea, barrageBtn,
          confirmArea, confrimBtn, etInputMessage, rlInputdlgView, rlOutsideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
