/*
 * Inflates the empty_view_for_list layout straight into a parent supplied by the caller, then
 * finds an ImageView and a TextView by ID inside that parent. The root this holder reports is the
 * parent itself, not a view created by the inflation.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class EmptyViewForListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyText;

    private EmptyViewForListBinding(@NonNull View rootView, @NonNull ImageView emptyImage,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewForListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here
        // before inflate is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, and this class offers no
        // variant that leaves them detached.
        inflater.inflate(R.layout.empty_view_for_list, parent);
        // Binding starts from parent, so getRoot returns the caller's ViewGroup. The lookups
        // search everything under it, including views that were already there.
        return bind(parent);
    }

    @NonNull
    public static EmptyViewForListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.empty_image;
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            return new EmptyViewForListBinding(rootView, emptyImage, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
