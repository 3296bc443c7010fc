/*
 * Gives typed access to the fragment_conversation layout, whose root is an InputAwareLayout
 * holding a title, a list, an input panel and two line views. inflate builds the tree and hands
 * its root to bind. bind looks up five children by ID in a fixed order and throws an exception
 * that names the first one missing. The root is exposed twice, through getRoot and through
 * layInputAware.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.chat.del.widget.ConversationInputPanel;
import com.bellevik.live.modules.main.chat.del.widget.InputAwareLayout;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final InputAwareLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConversationInputPanel inputPanel;

  /**
   * This is the same object as rootView. bind takes it from the root instead of looking it up by
   * ID, so it can never be reported missing.
   */
  @NonNull
  public final InputAwareLayout layInputAware;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * succeeded.
   */
  private FragmentConversationBinding(@NonNull InputAwareLayout rootView,
      @NonNull View bottomLine, @NonNull ConversationInputPanel inputPanel,
      @NonNull InputAwareLayout layInputAware, @NonNull RecyclerView recycleView,
      @NonNull View topLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.inputPanel = inputPanel;
    this.layInputAware = layInputAware;
    this.recycleView = recycleView;
    this.topLine = topLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InputAwareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. id keeps the last ID tried, so the exception
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.inputPanel;
      ConversationInputPanel inputPanel = rootView.findViewById(id);
      if (inputPanel == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be an InputAwareLayout itself. Any other root
      // type throws ClassCastException before recycle_view and the later children are checked.
      InputAwareLayout layInputAware = (InputAwareLayout) rootView;

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentConversationBinding((InputAwareLayout) rootView, bottomLine, inputPanel,
          layInputAware, recycleView, topLine, tvTitle);
    }
    // For example, if only top_line is absent, the three lookups before it succeed and the message
    // ends with the resource name for top_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
