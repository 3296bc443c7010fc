/*
 * Binds a layout whose root is itself a RecyclerView with no required children. bind only checks
 * that the root is non-null and casts it, and inflate adds the root to a parent only when asked.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentCategoriesBinding implements ViewBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private FragmentCategoriesBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static FragmentCategoriesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentCategoriesBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_categories, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentCategoriesBinding bind(View view) {
        // The only check: a null view throws NullPointerException with the message rootView, and a
        // root that is not a RecyclerView throws ClassCastException on the cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            // The same object fills both rootView and recyclerView, so the field and getRoot() are
            // interchangeable.
            return new FragmentCategoriesBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
