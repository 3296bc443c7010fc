/*
 * Wraps an inflated dialog_anchor_link_mic layout and holds its tab strip, toggle switch, two
 * labels, two dividers and pager as final fields. Inflation through either inflate overload always
 * ends in bind, which resolves all seven views from the root by id. An instance is built only when
 * each lookup succeeds; the first missing id stops the search and is reported in a
 * NullPointerException. The tab strip and pager are handed out as they are, so any linking of tabs
 * to pages happens in the caller.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bellevik.live.R;
import com.suke.widget.SwitchButton;

/**
 * Because the constructor is private, bind is the only way to get an instance, and it guarantees
 * every field is set.
 */
public final class DialogAnchorLinkMicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final SwitchButton toggleLinkMic;

    @NonNull
    public final TextView tvLinkMic;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLine2;

    @NonNull
    public final ViewPager2 viewPager2;

    private DialogAnchorLinkMicBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
                                       @NonNull SwitchButton toggleLinkMic, @NonNull TextView tvLinkMic,
                                       @NonNull TextView tvOff, @NonNull View viewLine, @NonNull View viewLine2,
                                       @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toggleLinkMic = toggleLinkMic;
        this.tvLinkMic = tvLinkMic;
        this.tvOff = tvOff;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorLinkMicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the returned root has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorLinkMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attach set to true would return the parent instead of the layout root, so
        // this always uses false and adds the root by hand below. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.dialog_anchor_link_mic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorLinkMicBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // id always holds the id of the lookup in progress, so a break carries the first view that
        // was not found, in the order tabLayout, toggle, labels, lines, pager.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.toggle_link_mic;
            // The view with this id must really be a SwitchButton. The generic findViewById casts
            // at assignment and would throw ClassCastException rather than return null.
            SwitchButton toggleLinkMic = rootView.findViewById(id);
            if (toggleLinkMic == null) {
                break missingId;
            }
            id = R.id.tv_link_mic;
            TextView tvLinkMic = rootView.findViewById(id);
            if (tvLinkMic == null) {
                break missingId;
            }
            id = R.id.tv_off;
            TextView tvOff = rootView.findViewById(id);
            if (tvOff == null) {
                break missingId;
            }
            id = R.id.view_line;
            // viewLine and viewLine2 are plain View fields, so any widget type with those ids
            // passes.
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }
            id = R.id.view_line2;
            View viewLine2 = rootView.findViewById(id);
            if (viewLine2 == null) {
                break missingId;
            }
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast fails.
            return new DialogAnchorLinkMicBinding((ConstraintLayout) rootView, tabLayout, toggleLinkMic,
                    tvLinkMic, tvOff, viewLine, viewLine2, viewPager2);
        }
        // Resolves the missing id to its resource name for a readable exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
