/*
 * Binds fragment_tab2_course_manage, a LinearLayout-rooted screen with a course count label, an
 * empty-state label and a RecyclerView. Either inflate overload hands the new tree to bind, which
 * finds course_count, empty_view and recyclerView in that order. It either returns a binding
 * holding all three or throws a NullPointerException naming the first id it could not find.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentTab2CourseManageBinding implements ViewBinding {

    @NonNull
    public final TextView courseCount;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    private FragmentTab2CourseManageBinding(@NonNull LinearLayout rootView, @NonNull TextView courseCount, @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.courseCount = courseCount;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentTab2CourseManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so there are no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTab2CourseManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is decided by attachToParent rather than by the inflater; passing true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_tab2_course_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTab2CourseManageBinding bind(@NonNull View rootView) {
        // If course_count is found but empty_view is not, id is left at empty_view and the thrown
        // message names it.
        int id = R.id.course_count;
        TextView courseCount = (TextView) rootView.findViewById(R.id.course_count);
        if (courseCount != null) {
            id = R.id.empty_view;
            TextView emptyView = (TextView) rootView.findViewById(R.id.empty_view);
            if (emptyView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    // Requires a LinearLayout root; any other root type throws ClassCastException.
                    return new FragmentTab2CourseManageBinding((LinearLayout) rootView, courseCount, emptyView, recyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
