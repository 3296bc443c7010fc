/*
 * Wraps the fragment_search_default layout, exposing a LineBreakLayout and two text views under a
 * ConstraintLayout root through typed fields. The inflate overloads build the tree and pass it to
 * bind. bind resolves the three ids in order and either returns a full instance or throws a
 * NullPointerException naming the first id not found.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.LineBreakLayout;

public final class FragmentSearchDefaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * bind looks this field up under the id layout_histroy, so the layout must keep that exact id
     * spelling.
     */
    @NonNull
    public final LineBreakLayout lineBreakLayout;
    @NonNull
    public final TextView tvHistoryDesc;
    @NonNull
    public final TextView tvSearchClear;

    private FragmentSearchDefaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull LineBreakLayout lineBreakLayout, @NonNull TextView tvHistoryDesc,
            @NonNull TextView tvSearchClear) {
        this.rootView = rootView;
        this.lineBreakLayout = lineBreakLayout;
        this.tvHistoryDesc = tvHistoryDesc;
        this.tvSearchClear = tvSearchClear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false attach leave the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. The branch below does it and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Each null result breaks out with id unchanged. If layout_histroy is missing, the message
        // names it and the two text views are never searched.
        missingId: {
            id = R.id.layout_histroy;
            LineBreakLayout lineBreakLayout = rootView.findViewById(id);
            if (lineBreakLayout == null) {
                break missingId;
            }

            id = R.id.tv_history_desc;
            TextView tvHistoryDesc = rootView.findViewById(id);
            if (tvHistoryDesc == null) {
                break missingId;
            }

            id = R.id.tv_search_clear;
            TextView tvSearchClear = rootView.findViewById(id);
            if (tvSearchClear == null) {
                break missingId;
            }

            return new FragmentSearchDefaultBinding((ConstraintLayout) rootView, lineBreakLayout,
                    tvHistoryDesc, tvSearchClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
