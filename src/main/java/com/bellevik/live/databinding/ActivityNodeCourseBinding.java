/*
 * Binds activity_node_course, gathering seven views under a ConstraintLayout root, among them two
 * RecyclerViews and an included view wrapped in TitleBarBinding. bind resolves them by id in a
 * fixed order and creates the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityNodeCourseBinding implements ViewBinding {
    public final ImageView ivExpand;
    /**
     * A nested binding built from the lay_title view, so that view's children are reached through
     * it rather than through this class.
     */
    public final TitleBarBinding layTitle;
    /**
     * Declared as plain View, so bind accepts any widget class under the layer id without a cast.
     */
    public final View layer;
    public final RecyclerView recycleViewContent;
    public final RecyclerView recycleViewFilter;
    private final ConstraintLayout rootView;
    public final TextView tvExpand;
    public final TextView tvTitle;

    private ActivityNodeCourseBinding(ConstraintLayout rootView, ImageView ivExpand, TitleBarBinding layTitle, View layer, RecyclerView recycleViewContent, RecyclerView recycleViewFilter, TextView tvExpand, TextView tvTitle) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.layTitle = layTitle;
        this.layer = layer;
        this.recycleViewContent = recycleViewContent;
        this.recycleViewFilter = recycleViewFilter;
        this.tvExpand = tvExpand;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNodeCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNodeCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_node_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNodeCourseBinding bind(View rootView) {
        // Lookup order is iv_expand, lay_title, layer, recycleView_content, recycle_view_filter,
        // tv_expand, tv_title. The content id is camel-cased and the filter id is not, so these
        // names must match the layout exactly. If recycle_view_filter is absent, id is
        // R.id.recycle_view_filter at the throw.
        int id = R.id.iv_expand;
        ImageView ivExpand = (ImageView) rootView.findViewById(R.id.iv_expand);
        if (ivExpand != null) {
            id = R.id.lay_title;
            View layTitle = rootView.findViewById(R.id.lay_title);
            if (layTitle != null) {
                // TitleBarBinding.bind runs as soon as lay_title is found, before layer and the
                // later views are looked up.
                TitleBarBinding binding = TitleBarBinding.bind(layTitle);
                id = R.id.layer;
                View layer = rootView.findViewById(R.id.layer);
                if (layer != null) {
                    id = R.id.recycleView_content;
                    RecyclerView recycleViewContent = (RecyclerView) rootView.findViewById(R.id.recycleView_content);
                    if (recycleViewContent != null) {
                        id = R.id.recycle_view_filter;
                        RecyclerView recycleViewFilter = (RecyclerView) rootView.findViewById(R.id.recycle_view_filter);
                        if (recycleViewFilter != null) {
                            id = R.id.tv_expand;
                            TextView tvExpand = (TextView) rootView.findViewById(R.id.tv_expand);
                            if (tvExpand != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                if (tvTitle != null) {
                                    // All seven lookups succeeded, and the root cast to
                                    // ConstraintLayout is the last check.
                                    return new ActivityNodeCourseBinding((ConstraintLayout) rootView, ivExpand, binding, layer, recycleViewContent, recycleViewFilter, tvExpand, tvTitle);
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
