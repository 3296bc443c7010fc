/*
 * Wraps the item_work_details_text layout, whose only looked-up child is the tv_content TextView,
 * under a ConstraintLayout root. Both inflate variants end in bind, which returns the holder when
 * tv_content exists and throws otherwise.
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

public final class ItemWorkDetailsTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContent;

    private ItemWorkDetailsTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkDetailsTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorkDetailsTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation itself never attaches. Attaching happens below, so bind receives the root
        // view, not the parent.
        View root = layoutInflater.inflate(R.layout.item_work_details_text, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorkDetailsTextBinding bind(@NonNull View view) {
        // With a single required view there is no running id variable, so the throw below names
        // tv_content directly.
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        if (tvContent != null) {
            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new ItemWorkDetailsTextBinding((ConstraintLayout) view, tvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_content)));
    }
}
