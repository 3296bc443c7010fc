/*
 * Binds the dialog_select_live_tag layout, exposing its RecyclerView, two TextViews and a plain
 * View as typed final fields. inflate builds the tree and always routes through bind. bind checks
 * each of the four children in turn and throws NullPointerException naming the first one absent,
 * so a binding never holds a null view.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogSelectLiveTagBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerSelectLiveTag;
    /**
     * Typed as LinearLayout because bind casts the inflated root to it; getRoot returns this same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTagCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLine;

    private DialogSelectLiveTagBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerSelectLiveTag, @NonNull TextView tvTagCancel, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.recyclerSelectLiveTag = recyclerSelectLiveTag;
        this.tvTagCancel = tvTagCancel;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @NonNull
    public static DialogSelectLiveTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectLiveTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the call returns the layout root itself. When
        // attachToParent is true, the addView call below attaches it afterwards.
        View root = inflater.inflate(R.layout.dialog_select_live_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectLiveTagBinding bind(@NonNull View rootView) {
        // Each ID is stored in viewId before its lookup. If recycler_select_live_tag is found but
        // tv_tag_cancel is not, viewId still holds tv_tag_cancel when control falls through to the
        // throw.
        int viewId = R.id.recycler_select_live_tag;
        RecyclerView recyclerSelectLiveTag = rootView.findViewById(R.id.recycler_select_live_tag);
        if (recyclerSelectLiveTag != null) {
            viewId = R.id.tv_tag_cancel;
            TextView tvTagCancel = rootView.findViewById(R.id.tv_tag_cancel);
            if (tvTagCancel != null) {
                viewId = R.id.tv_title;
                TextView tvTitle = rootView.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    viewId = R.id.view_line;
                    View viewLine = rootView.findViewById(R.id.view_line);
                    if (viewLine != null) {
                        return new DialogSelectLiveTagBinding((LinearLayout) rootView, recyclerSelectLiveTag, tvTagCancel, tvTitle, viewLine);
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message shows the ID's resource name rather than
        // its integer value.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
