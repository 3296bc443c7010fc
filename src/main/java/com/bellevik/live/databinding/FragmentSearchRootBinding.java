/*
 * Binds the fragment_search_root layout to typed fields: a search EditText, a FrameLayout
 * container and a search-button text view under a ConstraintLayout root. inflate builds the tree,
 * and bind resolves the three ids in order. bind returns a complete instance or throws a
 * NullPointerException naming the first absent id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentSearchRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FrameLayout navSearchFragment;
    @NonNull
    public final TextView tvSearchBtn;

    private FragmentSearchRootBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
            @NonNull FrameLayout navSearchFragment, @NonNull TextView tvSearchBtn) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.navSearchFragment = navSearchFragment;
        this.tvSearchBtn = tvSearchBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchRootBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The branch below attaches the root and needs a
        // non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_search_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchRootBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A break leaves id on the failed lookup. For example, if etSearch is found but
        // nav_search_fragment is absent, the message names nav_search_fragment and tv_search_btn
        // is never looked up.
        missingId: {
            // This id comes from another package's R class rather than the app's own, so the
            // layout's EditText must use that id.
            id = com.tencent.qcloud.tim.uikit.R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.nav_search_fragment;
            FrameLayout navSearchFragment = rootView.findViewById(id);
            if (navSearchFragment == null) {
                break missingId;
            }

            id = R.id.tv_search_btn;
            TextView tvSearchBtn = rootView.findViewById(id);
            if (tvSearchBtn == null) {
                break missingId;
            }

            return new FragmentSearchRootBinding((ConstraintLayout) rootView, etSearch,
                    navSearchFragment, tvSearchBtn);
        }
        // getResourceName also resolves the other package's id, so the message shows whichever
        // package declared the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
