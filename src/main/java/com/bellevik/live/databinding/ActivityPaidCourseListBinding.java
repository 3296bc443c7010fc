/*
 * Binds the paid-course list layout: a ConstraintLayout root with a refreshable subject list, an
 * empty-state block, a button-like text and an included title bar. Inflating and binding go
 * through bind, which resolves each child once. The title bar is wrapped in its own
 * TitleBarBinding, so its inner views are reached through the title field. Binding stops at the
 * first absent ID with an exception naming it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ActivityPaidCourseListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView recyclerSubject;

    @NonNull
    public final SwipeRefreshLayout refreshSubjectList;

    /**
     * A nested binding for the included title bar, not a View; its root is the view found under
     * R.id.title.
     */
    @NonNull
    public final TitleBarBinding title;

    @NonNull
    public final TextView tvGoPaidCourse;

    /**
     * Private, so every instance comes from bind with all children resolved.
     */
    private ActivityPaidCourseListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEmpty,
                                          @NonNull RecyclerView recyclerSubject,
                                          @NonNull SwipeRefreshLayout refreshSubjectList, @NonNull TitleBarBinding title,
                                          @NonNull TextView tvGoPaidCourse) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.recyclerSubject = recyclerSubject;
        this.refreshSubjectList = refreshSubjectList;
        this.title = title;
        this.tvGoPaidCourse = tvGoPaidCourse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaidCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaidCourseListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaches by hand only when asked, so the returned root is this layout; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_paid_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaidCourseListBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks here with id still set to the failing ID; the block ends in a
        // return, so the code after it runs only on failure.
        missingId: {
            id = R.id.ll_empty;
            LinearLayout llEmpty = rootView.findViewById(id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.recycler_subject;
            RecyclerView recyclerSubject = rootView.findViewById(id);
            if (recyclerSubject == null) {
                break missingId;
            }

            id = R.id.refresh_subject_list;
            SwipeRefreshLayout refreshSubjectList = rootView.findViewById(id);
            if (refreshSubjectList == null) {
                break missingId;
            }

            id = R.id.title;
            // Looked up as a plain View because it is the included layout's root; its typed
            // children come from the nested binding built next.
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Runs only after title was found non-null, so TitleBarBinding.bind always gets a real
            // view.
            TitleBarBinding binding_title = TitleBarBinding.bind(title);

            id = R.id.tv_go_paid_course;
            TextView tvGoPaidCourse = rootView.findViewById(id);
            if (tvGoPaidCourse == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs last, after every lookup has passed.
            return new ActivityPaidCourseListBinding((ConstraintLayout) rootView, llEmpty, recyclerSubject,
                    refreshSubjectList, binding_title, tvGoPaidCourse);
        }
        // Turns the stored ID into its resource name, for example one ending in ":id/ll_empty", so
        // the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
