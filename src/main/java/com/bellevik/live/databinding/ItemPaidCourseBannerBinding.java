/*
 * Binds the item_paid_course_banner layout, a ConstraintLayout root holding one BannerView from
 * the project's widget package. inflate builds the tree and passes it to bind. bind requires the
 * banner id to resolve, and throws a NullPointerException naming it otherwise.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.BannerView;

/**
 * Holds only the root and the banner, both set once and never changed.
 */
public final class ItemPaidCourseBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final BannerView banner;

    private ItemPaidCourseBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaidCourseBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaidCourseBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps root as the item itself; attaching happens afterwards, only on
        // request.
        View root = inflater.inflate(R.layout.item_paid_course_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaidCourseBannerBinding bind(@NonNull View rootView) {
        // On a missing view, the block is left with id set to that view's id.
        int id;
        // With a single lookup, a failure always reports the banner id.
        missingId: {
            id = R.id.banner;
            BannerView banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            // The view found at the banner id must be a BannerView, and the root must be a
            // ConstraintLayout; a mismatch throws ClassCastException, not the missing-view error.
            return new ItemPaidCourseBannerBinding((ConstraintLayout) rootView, banner);
        }
        // Builds the exception text from the resource name of the id that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
