/*
 * Binds fragment_mine, whose root view is itself the RecyclerView. The root and recyclerMe are
 * therefore the same object, and bind performs no child lookups at all.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class FragmentMineBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerMe;

    /**
     * This is the same instance as recyclerMe, so getRoot and the public field can be used
     * interchangeably.
     */
    @NonNull
    private final RecyclerView rootView;

    private FragmentMineBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerMe) {
        this.rootView = root;
        this.recyclerMe = recyclerMe;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The only ways to fail are a null view, which is rejected here, and a root that is not a
        // RecyclerView, which fails the cast below with a ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new FragmentMineBinding(recyclerView, recyclerView);
    }
}
