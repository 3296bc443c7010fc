/*
 * Binds activity_my_course_ware, which has an EmptyView, an XRecyclerView and an included view
 * under a LinearLayout root. bind looks each one up by id in order and wraps the included view in
 * its own TitleBarBinding. If a view cannot be found, bind throws a NullPointerException naming
 * the first id it could not find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.EmptyView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ActivityMyCourseWareBinding implements ViewBinding {
    public final EmptyView emptyView;
    /**
     * Holds a nested binding rather than a View, so callers reach the included view's children
     * through this field's own members.
     */
    public final TitleBarBinding mySetTitle;
    private final LinearLayout rootView;
    public final XRecyclerView rlcCourse;

    private ActivityMyCourseWareBinding(LinearLayout rootView, EmptyView emptyView, TitleBarBinding mySetTitle, XRecyclerView rlcCourse) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.mySetTitle = mySetTitle;
        this.rlcCourse = rlcCourse;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMyCourseWareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyCourseWareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_course_ware, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyCourseWareBinding bind(View rootView) {
        int id = R.id.empty_view;
        EmptyView emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            id = R.id.mySetTitle;
            // The lookup result is checked for null before TitleBarBinding.bind is called, so a
            // missing mySetTitle is reported by this class. The nested bind runs before rlc_course
            // is looked up.
            View mySetTitle = rootView.findViewById(R.id.mySetTitle);
            if (mySetTitle != null) {
                TitleBarBinding binding = TitleBarBinding.bind(mySetTitle);
                id = R.id.rlc_course;
                XRecyclerView rlcCourse = (XRecyclerView) rootView.findViewById(R.id.rlc_course);
                if (rlcCourse != null) {
                    return new ActivityMyCourseWareBinding((LinearLayout) rootView, emptyView, binding, rlcCourse);
                }
            }
        }
        // At this point id holds empty_view, mySetTitle or rlc_course, whichever lookup failed
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
