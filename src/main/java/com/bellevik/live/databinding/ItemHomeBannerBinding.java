/*
 * Wraps the item_home_banner layout, whose one required child is a BannerView. inflate creates the
 * views and defers to bind, which looks up the banner by id and wraps it together with the
 * ConstraintLayout root. If the banner is absent, bind throws a NullPointerException whose message
 * carries the resource name of the id it looked for.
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

public final class ItemHomeBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerView banner;

    private ItemHomeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent; the caller attaches the returned root later.
     */
    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the item root. When attachToParent is
        // true, the item is added to parent after inflation.
        View root = inflater.inflate(R.layout.item_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBannerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // With one lookup, the only way out through the break is a missing banner, so the id in
        // the message is always R.id.banner.
        missingId: {
            id = R.id.banner;
            BannerView banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            return new ItemHomeBannerBinding((ConstraintLayout) rootView, banner);
        }
        // getResourceName turns the int id into a package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
