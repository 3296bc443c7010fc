/*
 * Binds fragment_music_audience, a ConstraintLayout root that holds a RecyclerView, a
 * SwipeRefreshLayout and a TextView. Both inflate overloads inflate detached, attach only on
 * request and end in bind, which looks up the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentMusicAudienceBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvEmpty;

    private FragmentMusicAudienceBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMusicAudienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on it
        // below.
        View root = inflater.inflate(R.layout.fragment_music_audience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicAudienceBinding bind(@NonNull View rootView) {
        // The lookup order is recycleView, swipeRefresh, tvEmpty. i is reassigned before each one
        // so the error names the first id that returned null.
        int i = R.id.recycleView;
        RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        if (recycleView != null) {
            i = R.id.swipeRefresh;
            // The SwipeRefreshLayout is found by id anywhere under the root. The binding does not
            // check how it is nested relative to the RecyclerView.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
            if (swipeRefresh != null) {
                i = R.id.tvEmpty;
                TextView tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
                if (tvEmpty != null) {
                    // The root cast comes last, so a root that is not a ConstraintLayout throws a
                    // ClassCastException only after all three children were found.
                    return new FragmentMusicAudienceBinding((ConstraintLayout) rootView, recycleView, swipeRefresh, tvEmpty);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
