/*
 * Turns the fragment_music_list layout into an object whose fields give typed access to its list,
 * swipe-refresh container and empty-state text. The inflate overloads build the view tree and pass
 * it to bind. bind finds each required child by id and either returns a filled instance or throws,
 * naming the first missing id.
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

public final class FragmentMusicListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView tvEmpty;

    private FragmentMusicListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so parent, when given, only supplies layout params.
        // Attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this block skips the return and reaches the throw with id still set to
        // the failed lookup. For example, if recycleView is found but swipeRefresh is not, the
        // message names swipeRefresh.
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another root type fails this cast with
            // ClassCastException.
            return new FragmentMusicListBinding((ConstraintLayout) rootView, recycleView,
                    swipeRefresh, tvEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
