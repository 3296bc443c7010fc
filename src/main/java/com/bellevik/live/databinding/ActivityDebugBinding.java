/*
 * Binds the debug screen layout, whose root is a ScrollView. It exposes buttons, three radio
 * buttons and a RadioGroup, text inputs, an image, an animation view, an LrcView and an included
 * title bar. inflate builds the tree from R.layout.activity_debug without attaching it, may add it
 * to a parent, and calls bind. bind searches for sixteen ids in field order and wraps the title
 * bar include in a TitleBarBinding. It throws a NullPointerException naming the first id that is
 * not found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.widget.lrc.LrcView;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot hands callers the scroll container directly, and bind requires
   * the root it receives to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClearUser;

  @NonNull
  public final AppCompatRadioButton evnApi;

  @NonNull
  public final AppCompatRadioButton evnBeta;

  @NonNull
  public final AppCompatRadioButton evnDev;

  @NonNull
  public final RadioGroup evnSwitch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText input;

  @NonNull
  public final EditText inputGroupId;

  @NonNull
  public final EditText inputRoomId;

  @NonNull
  public final Button jumpGroup;

  @NonNull
  public final Button jumpWeb;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final LrcView lrc;

  @NonNull
  public final TextView nameEnv;

  /**
   * Holds a TitleBarBinding rather than a view, built by bind from the view found under
   * R.id.titlebar.
   */
  @NonNull
  public final TitleBarBinding titlebar;

  @NonNull
  public final Button zefengDebug;

  /**
   * Only bind calls this, after checking every argument; the fields are final and public, so
   * callers can use the views directly but cannot swap them.
   */
  private ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull Button btnClearUser,
      @NonNull AppCompatRadioButton evnApi, @NonNull AppCompatRadioButton evnBeta,
      @NonNull AppCompatRadioButton evnDev, @NonNull RadioGroup evnSwitch,
      @NonNull ImageView imageView, @NonNull EditText input, @NonNull EditText inputGroupId,
      @NonNull EditText inputRoomId, @NonNull Button jumpGroup, @NonNull Button jumpWeb,
      @NonNull LottieAnimationView lottie, @NonNull LrcView lrc, @NonNull TextView nameEnv,
      @NonNull TitleBarBinding titlebar, @NonNull Button zefengDebug) {
    this.rootView = rootView;
    this.btnClearUser = btnClearUser;
    this.evnApi = evnApi;
    this.evnBeta = evnBeta;
    this.evnDev = evnDev;
    this.evnSwitch = evnSwitch;
    this.imageView = imageView;
    this.input = input;
    this.inputGroupId = inputGroupId;
    this.inputRoomId = inputRoomId;
    this.jumpGroup = jumpGroup;
    this.jumpWeb = jumpWeb;
    this.lottie = lottie;
    this.lrc = lrc;
    this.nameEnv = nameEnv;
    this.titlebar = titlebar;
    this.zefengDebug = zefengDebug;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Ids are checked in field order and the first null ends the search. For example, if only
    // evn_dev is absent, btn_clear_user, evn_api and evn_beta are found, id then holds
    // R.id.evn_dev, and the remaining twelve ids are never looked up.
    missingId: {
      id = R.id.btn_clear_user;
      Button btnClearUser = rootView.findViewById(id);
      if (btnClearUser == null) {
        break missingId;
      }

      id = R.id.evn_api;
      AppCompatRadioButton evnApi = rootView.findViewById(id);
      if (evnApi == null) {
        break missingId;
      }

      id = R.id.evn_beta;
      AppCompatRadioButton evnBeta = rootView.findViewById(id);
      if (evnBeta == null) {
        break missingId;
      }

      id = R.id.evn_dev;
      AppCompatRadioButton evnDev = rootView.findViewById(id);
      if (evnDev == null) {
        break missingId;
      }

      id = R.id.evn_switch;
      RadioGroup evnSwitch = rootView.findViewById(id);
      if (evnSwitch == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_group_id;
      EditText inputGroupId = rootView.findViewById(id);
      if (inputGroupId == null) {
        break missingId;
      }

      id = R.id.input_roomId;
      EditText inputRoomId = rootView.findViewById(id);
      if (inputRoomId == null) {
        break missingId;
      }

      id = R.id.jump_group;
      Button jumpGroup = rootView.findViewById(id);
      if (jumpGroup == null) {
        break missingId;
      }

      id = R.id.jump_web;
      Button jumpWeb = rootView.findViewById(id);
      if (jumpWeb == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.lrc;
      // findViewById infers its return type from the variable, so declaring it as LrcView casts
      // the found view; a view of another class under this id fails with ClassCastException here
      // rather than at the null check.
      LrcView lrc = rootView.findViewById(id);
      if (lrc == null) {
        break missingId;
      }

      id = R.id.name_env;
      TextView nameEnv = rootView.findViewById(id);
      if (nameEnv == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The include is looked up as a plain View, since only the nested binding needs its exact
      // type.
      View titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }
      // Wrapping happens before zefeng_debug is searched, so the nested bind runs even when that
      // later lookup fails and the whole result is then dropped for the throw.
      TitleBarBinding binding_titlebar = TitleBarBinding.bind(titlebar);

      id = R.id.zefeng_debug;
      Button zefengDebug = rootView.findViewById(id);
      if (zefengDebug == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast assumes the root is a ScrollView.
      return new ActivityDebugBinding((ScrollView) rootView, btnClearUser, evnApi, evnBeta, evnDev,
          evnSwitch, imageView, input, inputGroupId, inputRoomId, jumpGroup, jumpWeb, lottie, lrc,
          nameEnv, binding_titlebar, zefengDebug);
    }
    // The failing id is turned into its resource name only on this path, so successful binds never
    // touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
