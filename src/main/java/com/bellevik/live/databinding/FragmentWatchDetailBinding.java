/*
 * Binds fragment_watch_detail, a RelativeLayout holding a RecyclerView and an empty-state
 * TextView. Both inflate overloads delegate to bind, which looks up recycler and then tv_empty. It
 * returns a binding only if both exist; otherwise it throws a NullPointerException whose message
 * names the first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentWatchDetailBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    private FragmentWatchDetailBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recycler, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentWatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWatchDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params. addView below attaches the root when
        // attachToParent is true, which assumes parent is non-null.
        View root = inflater.inflate(R.layout.fragment_watch_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWatchDetailBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the error reports the right view. With recycler present
        // but tv_empty absent, the message names tv_empty.
        int id = R.id.recycler;
        RecyclerView recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        if (recycler != null) {
            id = R.id.tv_empty;
            TextView tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
            if (tvEmpty != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new FragmentWatchDetailBinding((RelativeLayout) rootView, recycler, tvEmpty);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
