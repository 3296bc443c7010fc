/*
 * Binds fragment_user_home_page, a SwipeRefreshLayout-rooted screen. It holds a coordinator with
 * an app bar, collapsing toolbar, toolbar, back and name labels, an avatar image and a
 * RecyclerView. Both inflate overloads end in bind, which resolves nine ids in a fixed order. bind
 * also wraps the lay_container subtree in its own IncludeUserHomePageInfoBinding, whose lookups
 * run in the middle and may throw first. The root itself serves as swipeRefresh, so rootView and
 * swipeRefresh refer to one object. Any missing id yields a NullPointerException naming it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class FragmentUserHomePageBinding implements ViewBinding {

    @NonNull
    public final NewRoundImageView ivBarAvatar;

    @NonNull
    public final AppBarLayout layAppbar;

    @NonNull
    public final CollapsingToolbarLayout layCollapsingToolbar;

    /**
     * Nested binding for the view under lay_container; its own views are reached through this
     * object, not directly on this class.
     */
    @NonNull
    public final IncludeUserHomePageInfoBinding layContainer;

    @NonNull
    public final CoordinatorLayout layCoordinator;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as swipeRefresh, because bind passes the cast root for both constructor
     * parameters.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * Not looked up by id; it is the root view, so changing refresh state here acts on the
     * screen's top-level container.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBarBack;

    @NonNull
    public final TextView tvBarName;

    private FragmentUserHomePageBinding(@NonNull SwipeRefreshLayout rootView, @NonNull NewRoundImageView ivBarAvatar, @NonNull AppBarLayout layAppbar, @NonNull CollapsingToolbarLayout layCollapsingToolbar, @NonNull IncludeUserHomePageInfoBinding layContainer, @NonNull CoordinatorLayout layCoordinator, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull TextView tvBarBack, @NonNull TextView tvBarName) {
        this.rootView = rootView;
        this.ivBarAvatar = ivBarAvatar;
        this.layAppbar = layAppbar;
        this.layCollapsingToolbar = layCollapsingToolbar;
        this.layContainer = layContainer;
        this.layCoordinator = layCoordinator;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvBarBack = tvBarBack;
        this.tvBarName = tvBarName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentUserHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. The addView call below attaches only when attachToParent is
        // true, and it requires parent to be non-null then.
        View root = inflater.inflate(R.layout.fragment_user_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a missing view throws after the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static FragmentUserHomePageBinding bind(@NonNull View rootView) {
        // id follows each lookup in turn, so a failure leaves it on the missing id. For example,
        // with toolbar absent the message names toolbar even though all earlier views resolved.
        int id = R.id.iv_bar_avatar;
        NewRoundImageView ivBarAvatar = (NewRoundImageView) rootView.findViewById(R.id.iv_bar_avatar);
        if (ivBarAvatar != null) {
            id = R.id.lay_appbar;
            AppBarLayout layAppbar = (AppBarLayout) rootView.findViewById(R.id.lay_appbar);
            if (layAppbar != null) {
                id = R.id.lay_collapsing_toolbar;
                CollapsingToolbarLayout layCollapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.lay_collapsing_toolbar);
                if (layCollapsingToolbar != null) {
                    id = R.id.lay_container;
                    // Fetched as a plain View because it is handed to
                    // IncludeUserHomePageInfoBinding.bind, which does its own lookups inside that
                    // subtree.
                    View layContainer = rootView.findViewById(R.id.lay_container);
                    if (layContainer != null) {
                        // Any exception from the nested bind propagates from here, before
                        // lay_coordinator and the later ids are checked.
                        IncludeUserHomePageInfoBinding binding_layContainer = IncludeUserHomePageInfoBinding.bind(layContainer);
                        id = R.id.lay_coordinator;
                        CoordinatorLayout layCoordinator = (CoordinatorLayout) rootView.findViewById(R.id.lay_coordinator);
                        if (layCoordinator != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                            if (recyclerView != null) {
                                // This cast runs before the toolbar check, so a root that is not a
                                // SwipeRefreshLayout throws ClassCastException even if toolbar or
                                // the bar labels are also missing.
                                SwipeRefreshLayout rootView2 = (SwipeRefreshLayout) rootView;
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                                if (toolbar != null) {
                                    id = R.id.tv_bar_back;
                                    TextView tvBarBack = (TextView) rootView.findViewById(R.id.tv_bar_back);
                                    if (tvBarBack != null) {
                                        id = R.id.tv_bar_name;
                                        TextView tvBarName = (TextView) rootView.findViewById(R.id.tv_bar_name);
                                        if (tvBarName != null) {
                                            // rootView2 is passed twice because the root doubles
                                            // as the swipe_refresh container.
                                            return new FragmentUserHomePageBinding(rootView2, ivBarAvatar, layAppbar, layCollapsingToolbar, binding_layContainer, layCoordinator, recyclerView, rootView2, toolbar, tvBarBack, tvBarName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
