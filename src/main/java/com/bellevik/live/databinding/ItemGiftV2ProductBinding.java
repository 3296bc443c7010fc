/*
 * Binds the item_gift_v2_product layout, a ConstraintLayout root holding a Flow, an icon image, a
 * currency row with its own image, and name and price texts. inflate builds the tree and passes it
 * to bind, which resolves six ids in order and builds an immutable holder. The first missing id
 * ends binding with a NullPointerException naming it, so a returned binding always has every field
 * set.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * Instances come only from bind, via the private constructor. Their fields are final and fixed at
 * bind time.
 */
public final class ItemGiftV2ProductBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its type relies on the cast in bind, which runs only after all six
     * lookups succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Flow flow;
    @NonNull
    public final ImageView ivCurrency;
    @NonNull
    public final ImageView ivGiftIcon;
    /**
     * Typed as LinearLayout, so the view with id lay_currency must be a LinearLayout or a subclass
     * of it.
     */
    @NonNull
    public final LinearLayout layCurrency;
    @NonNull
    public final TextView tvGiftName;
    @NonNull
    public final TextView tvGiftPrice;

    private ItemGiftV2ProductBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final Flow flow, @NonNull final ImageView ivCurrency,
            @NonNull final ImageView ivGiftIcon, @NonNull final LinearLayout layCurrency,
            @NonNull final TextView tvGiftName, @NonNull final TextView tvGiftPrice) {
        this.rootView = rootView;
        this.flow = flow;
        this.ivCurrency = ivCurrency;
        this.ivGiftIcon = ivGiftIcon;
        this.layCurrency = layCurrency;
        this.tvGiftName = tvGiftName;
        this.tvGiftPrice = tvGiftPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root is not attached and has no parent-derived layout params.
     */
    @NonNull
    public static ItemGiftV2ProductBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only if attachToParent is false, because it is dereferenced for addView.
     */
    @NonNull
    public static ItemGiftV2ProductBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is used for layout params only; attaching happens once, through the explicit
        // addView when requested.
        final View root = inflater.inflate(R.layout.item_gift_v2_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose ConstraintLayout root contains all six ids at any depth, since
     * findViewById searches every descendant.
     */
    @NonNull
    public static ItemGiftV2ProductBinding bind(@NonNull final View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The lookups run flow, iv_currency, iv_gift_icon, lay_currency, tv_gift_name,
        // tv_gift_price, and stop at the first miss. For example, with both the icon and the price
        // absent, the message names iv_gift_icon.
        missingId: {
            id = R.id.flow;
            final Flow flow = rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }
            id = R.id.iv_currency;
            final ImageView ivCurrency = rootView.findViewById(id);
            if (ivCurrency == null) {
                break missingId;
            }
            id = R.id.iv_gift_icon;
            final ImageView ivGiftIcon = rootView.findViewById(id);
            if (ivGiftIcon == null) {
                break missingId;
            }
            id = R.id.lay_currency;
            final LinearLayout layCurrency = rootView.findViewById(id);
            if (layCurrency == null) {
                break missingId;
            }
            id = R.id.tv_gift_name;
            final TextView tvGiftName = rootView.findViewById(id);
            if (tvGiftName == null) {
                break missingId;
            }
            id = R.id.tv_gift_price;
            final TextView tvGiftPrice = rootView.findViewById(id);
            if (tvGiftPrice == null) {
                break missingId;
            }

            // Unlike the drift-bottle bindings, the root is cast only here, after every lookup. A
            // root of another type therefore throws ClassCastException only when all six views
            // exist.
            return new ItemGiftV2ProductBinding((ConstraintLayout) rootView, flow, ivCurrency,
                    ivGiftIcon, layCurrency, tvGiftName, tvGiftPrice);
        }
        // id still holds the last value assigned before the break. getResourceName expands it to
        // package:type/entry form for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
