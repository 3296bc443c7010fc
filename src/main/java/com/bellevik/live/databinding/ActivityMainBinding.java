/*
 * Binds the activity_main layout, giving typed fields for seven child views under a
 * ConstraintLayout root, among them a CustomViewPager and a RoundTextView. inflate builds the tree
 * and bind resolves each child by id in a fixed order. It stops at the first one missing and
 * reports it in a NullPointerException, so the binding is created only when all seven are present.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.CustomViewPager;
import com.bellevik.live.widget.RoundTextView;

public final class ActivityMainBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView tabMenuCircle;
    public final TextView tabMenuCourse;
    public final FrameLayout tabMenuCourseTable;
    public final TextView tabMenuMessage;
    /**
     * Typed as RoundTextView, so the cast in bind fails if the layout puts a view of an unrelated
     * class under tab_menu_more_num.
     */
    public final RoundTextView tabMenuMoreNum;
    public final TextView tabMenuUser;
    public final CustomViewPager viewPager;

    private ActivityMainBinding(ConstraintLayout rootView, TextView tabMenuCircle, TextView tabMenuCourse, FrameLayout tabMenuCourseTable, TextView tabMenuMessage, RoundTextView tabMenuMoreNum, TextView tabMenuUser, CustomViewPager viewPager) {
        this.rootView = rootView;
        this.tabMenuCircle = tabMenuCircle;
        this.tabMenuCourse = tabMenuCourse;
        this.tabMenuCourseTable = tabMenuCourseTable;
        this.tabMenuMessage = tabMenuMessage;
        this.tabMenuMoreNum = tabMenuMoreNum;
        this.tabMenuUser = tabMenuUser;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload ends here with parent null and attachToParent false, so the root
     * gets no parent layout params and is returned detached.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Lookup order is tab_menu_circle, tab_menu_course, tab_menu_course_table,
        // tab_menu_message, tab_menu_more_num, tab_menu_user, view_pager, and id is updated before
        // each lookup. So if both tab_menu_message and view_pager were absent, the error would
        // name tab_menu_message, the earlier of the two.
        int id = R.id.tab_menu_circle;
        TextView tabMenuCircle = (TextView) rootView.findViewById(R.id.tab_menu_circle);
        if (tabMenuCircle != null) {
            id = R.id.tab_menu_course;
            TextView tabMenuCourse = (TextView) rootView.findViewById(R.id.tab_menu_course);
            if (tabMenuCourse != null) {
                id = R.id.tab_menu_course_table;
                FrameLayout tabMenuCourseTable = (FrameLayout) rootView.findViewById(R.id.tab_menu_course_table);
                if (tabMenuCourseTable != null) {
                    id = R.id.tab_menu_message;
                    TextView tabMenuMessage = (TextView) rootView.findViewById(R.id.tab_menu_message);
                    if (tabMenuMessage != null) {
                        id = R.id.tab_menu_more_num;
                        RoundTextView tabMenuMoreNum = (RoundTextView) rootView.findViewById(R.id.tab_menu_more_num);
                        if (tabMenuMoreNum != null) {
                            id = R.id.tab_menu_user;
                            TextView tabMenuUser = (TextView) rootView.findViewById(R.id.tab_menu_user);
                            if (tabMenuUser != null) {
                                id = R.id.view_pager;
                                CustomViewPager viewPager = (CustomViewPager) rootView.findViewById(R.id.view_pager);
                                if (viewPager != null) {
                                    // Reached only after all seven lookups return non-null, and
                                    // the root is cast to ConstraintLayout last.
                                    return new ActivityMainBinding((ConstraintLayout) rootView, tabMenuCircle, tabMenuCourse, tabMenuCourseTable, tabMenuMessage, tabMenuMoreNum, tabMenuUser, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // bind throws here instead of returning null, so callers never receive a binding with null
        // fields.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
