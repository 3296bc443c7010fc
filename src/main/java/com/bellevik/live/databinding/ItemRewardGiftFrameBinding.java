/*
 * Gives typed access to a layout whose ConstraintLayout root contains one RecyclerView. inflate
 * builds the tree and passes it to bind. bind looks the list up by a numeric ID and throws if it
 * is missing.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemRewardGiftFrameBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    private ItemRewardGiftFrameBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemRewardGiftFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRewardGiftFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.item_reward_gift_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRewardGiftFrameBinding bind(View rootView) {
        // The numeric literal serves both the lookup and the error message, so the two always
        // report the same ID.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131297436);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(2131297436);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout for this cast to succeed.
        return new ItemRewardGiftFrameBinding((ConstraintLayout) rootView, recyclerView);
    }
}
