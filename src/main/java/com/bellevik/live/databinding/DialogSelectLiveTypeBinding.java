/*
 * Holds typed references to the four required children of the dialog_select_live_type layout,
 * whose root is a LinearLayout. Callers either call inflate, which creates the tree and then calls
 * bind, or call bind on a tree they already have. Both paths end in the same null checks, so a
 * returned binding has every field set.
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

public final class DialogSelectLiveTypeBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerSelectLiveType;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvLiveTypeCancel;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLine;

    private DialogSelectLiveTypeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerSelectLiveType, @NonNull TextView tvLiveTypeCancel, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.recyclerSelectLiveType = recyclerSelectLiveType;
        this.tvLiveTypeCancel = tvLiveTypeCancel;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @NonNull
    public static DialogSelectLiveTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and is built without a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectLiveTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_live_type, parent, false);
        if (attachToParent) {
            // The root is attached only after inflation finishes, so the value passed to bind is
            // the layout root and not parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectLiveTypeBinding bind(@NonNull View rootView) {
        // The nested checks stop at the first null. Because viewId is rewritten just before each
        // lookup, it names the failing view; for example, a missing view_line after three
        // successful lookups is reported as view_line.
        int viewId = R.id.recycler_select_live_type;
        RecyclerView recyclerSelectLiveType = rootView.findViewById(R.id.recycler_select_live_type);
        if (recyclerSelectLiveType != null) {
            viewId = R.id.tv_live_type_cancel;
            TextView tvLiveTypeCancel = rootView.findViewById(R.id.tv_live_type_cancel);
            if (tvLiveTypeCancel != null) {
                viewId = R.id.tv_title;
                TextView tvTitle = rootView.findViewById(R.id.tv_title);
                if (tvTitle != null) {
                    viewId = R.id.view_line;
                    View viewLine = rootView.findViewById(R.id.view_line);
                    if (viewLine != null) {
                        // The cast assumes the layout's root element is a LinearLayout; otherwise
                        // ClassCastException is thrown here.
                        return new DialogSelectLiveTypeBinding((LinearLayout) rootView, recyclerSelectLiveType, tvLiveTypeCancel, tvTitle, viewLine);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
