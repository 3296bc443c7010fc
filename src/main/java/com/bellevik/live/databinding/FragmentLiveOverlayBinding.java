/*
 * Binds fragment_live_overlay by inflating its views straight into a caller-supplied parent and
 * then binding that parent, so the binding's root is the caller's container rather than a new
 * view. bind looks up nine children in a fixed order and stops at the first one that is missing.
 * It wraps three of them, three_user_1, three_user_2 and two_user2, in
 * FragmentLiveOverlayItemBinding, so each of those must itself contain the three views that
 * binding requires. The object only holds references; it neither owns nor detaches the views.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

import java.util.Objects;

public final class FragmentLiveOverlayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final ConstraintLayout threeRlAnchor;

    @NonNull
    public final FragmentLiveOverlayItemBinding threeUser1;

    @NonNull
    public final FragmentLiveOverlayItemBinding threeUser2;

    @NonNull
    public final ConstraintLayout threeUserContainer23;

    /**
     * Holds whatever view was passed to bind, which after inflate is the caller's parent. It is
     * typed as plain View because bind accepts any container, not just a root declared by the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Space topSpace;

    @NonNull
    public final Space twoUser1;

    @NonNull
    public final FragmentLiveOverlayItemBinding twoUser2;

    @NonNull
    public final LinearLayout userContainer;

    private FragmentLiveOverlayBinding(@NonNull View root, @NonNull ConstraintLayout rootContainer, @NonNull ConstraintLayout threeRlAnchor, @NonNull FragmentLiveOverlayItemBinding threeUser1, @NonNull FragmentLiveOverlayItemBinding threeUser2, @NonNull ConstraintLayout threeUserContainer23, @NonNull Space topSpace, @NonNull Space twoUser1, @NonNull FragmentLiveOverlayItemBinding twoUser2, @NonNull LinearLayout userContainer) {
        this.rootView = root;
        this.rootContainer = rootContainer;
        this.threeRlAnchor = threeRlAnchor;
        this.threeUser1 = threeUser1;
        this.threeUser2 = threeUser2;
        this.threeUserContainer23 = threeUserContainer23;
        this.topSpace = topSpace;
        this.twoUser1 = twoUser1;
        this.twoUser2 = twoUser2;
        this.userContainer = userContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLiveOverlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent when parent is non-null.
        // Its return value is dropped because bind searches from parent anyway.
        inflater.inflate(R.layout.fragment_live_overlay, parent);
        // Binding parent means every findViewById below searches parent's whole subtree, including
        // any children it already had, not only the views just inflated.
        return bind(parent);
    }

    @NonNull
    public static FragmentLiveOverlayBinding bind(@NonNull View rootView) {
        // i is set to each id just before that id is looked up. When a lookup returns null, the
        // exception at the end therefore names exactly the id that failed.
        int i = R.id.root_container;
        ConstraintLayout root_container = (ConstraintLayout) rootView.findViewById(R.id.root_container);
        if (root_container != null) {
            i = R.id.three_rl_anchor;
            ConstraintLayout three_rl_anchor = (ConstraintLayout) rootView.findViewById(R.id.three_rl_anchor);
            if (three_rl_anchor != null) {
                i = R.id.three_user_1;
                View three_user_1 = rootView.findViewById(R.id.three_user_1);
                if (three_user_1 != null) {
                    // Each item view is bound as soon as it is found.
                    // FragmentLiveOverlayItemBinding.bind casts it to ConstraintLayout and throws
                    // its own missing-view exception if iv_lecturer_avatar, tv_attention_add or
                    // tv_lecturer_name is absent, before any later id here is checked.
                    FragmentLiveOverlayItemBinding inflateThree_user_1 = FragmentLiveOverlayItemBinding.bind(three_user_1);
                    i = R.id.three_user_2;
                    View three_user_2 = rootView.findViewById(R.id.three_user_2);
                    if (three_user_2 != null) {
                        FragmentLiveOverlayItemBinding inflateThree_user_2 = FragmentLiveOverlayItemBinding.bind(three_user_2);
                        i = R.id.three_user_container_2_3;
                        ConstraintLayout three_user_container_2_3 = (ConstraintLayout) rootView.findViewById(R.id.three_user_container_2_3);
                        if (three_user_container_2_3 != null) {
                            i = R.id.top_space;
                            Space top_space = (Space) rootView.findViewById(R.id.top_space);
                            if (top_space != null) {
                                i = R.id.two_user1;
                                // two_user1 is fetched as a Space, not as an item view, so no
                                // nested binding is created for it.
                                Space two_user1 = (Space) rootView.findViewById(R.id.two_user1);
                                if (two_user1 != null) {
                                    i = R.id.two_user2;
                                    View two_user2 = rootView.findViewById(R.id.two_user2);
                                    if (two_user2 != null) {
                                        FragmentLiveOverlayItemBinding inflateTwo_user2 = FragmentLiveOverlayItemBinding.bind(two_user2);
                                        i = R.id.user_container;
                                        LinearLayout user_container = (LinearLayout) rootView.findViewById(R.id.user_container);
                                        if (user_container != null) {
                                            return new FragmentLiveOverlayBinding(rootView, root_container, three_rl_anchor, inflateThree_user_1, inflateThree_user_2, three_user_container_2_3, top_space, two_user1, inflateTwo_user2, user_container);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into the full
        // package:type/entry name, so a missing top_space is reported by its full resource name
        // rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
