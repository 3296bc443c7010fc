/*
 * Binds the conversation_input_panel layout: an input row of send and voice buttons, a text field,
 * emotion, extension and voice icons, and a KeyboardHeightFrameLayout from the chat module.
 * inflate builds the tree, and bind looks up all eight children by ID in alphabetical order,
 * failing on the first absent one. The constructed object exposes them as public final fields
 * beside the LinearLayout root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.chat.del.widget.KeyboardHeightFrameLayout;

public final class ConversationInputPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnVoice;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivExt;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout layInputContainer;

  /**
   * Typed as the app's own KeyboardHeightFrameLayout, so the layout must declare that class for
   * this ID or the cast in the lookup fails.
   */
  @NonNull
  public final KeyboardHeightFrameLayout layKeyboardHeightExt;

  private ConversationInputPanelBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull Button btnVoice, @NonNull EditText etInput, @NonNull ImageView ivEmotion,
      @NonNull ImageView ivExt, @NonNull ImageView ivVoice,
      @NonNull LinearLayout layInputContainer,
      @NonNull KeyboardHeightFrameLayout layKeyboardHeightExt) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnVoice = btnVoice;
    this.etInput = etInput;
    this.ivEmotion = ivEmotion;
    this.ivExt = ivExt;
    this.ivVoice = ivVoice;
    this.layInputContainer = layInputContainer;
    this.layKeyboardHeightExt = layKeyboardHeightExt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies only layout params here. The explicit addView below needs it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_input_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationInputPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is rewritten before each lookup so that the shared error path after the block names the
      // ID that came back null. For example, it reports btn_voice when btn_send exists but
      // btn_voice does not.
      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_voice;
      Button btnVoice = rootView.findViewById(id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = rootView.findViewById(id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_ext;
      ImageView ivExt = rootView.findViewById(id);
      if (ivExt == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.lay_input_container;
      LinearLayout layInputContainer = rootView.findViewById(id);
      if (layInputContainer == null) {
        break missingId;
      }

      // This is the last lookup, and a failure here still leaves id set to lay_keyboard_height_ext
      // for the message.
      id = R.id.lay_keyboard_height_ext;
      KeyboardHeightFrameLayout layKeyboardHeightExt = rootView.findViewById(id);
      if (layKeyboardHeightExt == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so the constructor never receives a
      // null argument.
      return new ConversationInputPanelBinding((LinearLayout) rootView, btnSend, btnVoice, etInput,
          ivEmotion, ivExt, ivVoice, layInputContainer, layKeyboardHeightExt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
