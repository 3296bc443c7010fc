/*
 * Binds the dialog_single_select layout to five required child views under a LinearLayout root;
 * the field named tvCancel is typed as ImageView. inflate builds the tree and always ends in bind.
 * bind checks the children in order and throws with the first missing ID, so a returned binding
 * has no null fields.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogSingleSelectBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View view;

    private DialogSingleSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView tvCancel, @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View view) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @NonNull
    public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root that bind needs,
        // while parent still shapes that root's layout params.
        View root = inflater.inflate(R.layout.dialog_single_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSingleSelectBinding bind(@NonNull View rootView) {
        // viewId tracks each ID just before its lookup, starting with the RecyclerView's. A miss
        // on tv_title, for example, leaves viewId at tv_title for the throw.
        int viewId = 2131297424;
        RecyclerView recyclerView = rootView.findViewById(2131297424);
        if (recyclerView != null) {
            viewId = R.id.tv_cancel;
            // findViewById is generic, so the view with this ID must be an ImageView; a view of
            // another type fails with ClassCastException at this assignment.
            ImageView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel != null) {
                viewId = R.id.tv_ok;
                TextView tvOk = rootView.findViewById(R.id.tv_ok);
                if (tvOk != null) {
                    viewId = R.id.tv_title;
                    TextView tvTitle = rootView.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        viewId = R.id.view;
                        View view = rootView.findViewById(R.id.view);
                        if (view != null) {
                            // The cast expects the layout's root element to be a LinearLayout.
                            return new DialogSingleSelectBinding((LinearLayout) rootView, recyclerView, tvCancel, tvOk, tvTitle, view);
                        }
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
