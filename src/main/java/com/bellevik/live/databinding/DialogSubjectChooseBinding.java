/*
 * Binds the dialog_subject_choose layout, giving typed access to a SelectsView, two TextViews and
 * a View under a LinearLayout root. inflate creates the views and defers to bind. bind resolves
 * the four IDs in order and throws naming the first one missing, so a returned binding always has
 * all four fields set.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.teacher.view.selectorview.SelectsView;

public final class DialogSubjectChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as the app's SelectsView. bind fills it through findViewById's generic return type, so
     * a different view class at selector_view fails with ClassCastException.
     */
    @NonNull
    public final SelectsView selectorView;
    @NonNull
    public final TextView tvCourseCancel;
    @NonNull
    public final TextView tvSubjectTitle;
    @NonNull
    public final View viewLine;

    private DialogSubjectChooseBinding(@NonNull LinearLayout rootView, @NonNull SelectsView selectorView, @NonNull TextView tvCourseCancel, @NonNull TextView tvSubjectTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.selectorView = selectorView;
        this.tvCourseCancel = tvCourseCancel;
        this.tvSubjectTitle = tvSubjectTitle;
        this.viewLine = viewLine;
    }

    @NonNull
    public static DialogSubjectChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root comes back detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSubjectChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the addView call below, so the inflater returns the layout root
        // for bind. With attachToRoot true, it would return parent instead.
        View root = inflater.inflate(R.layout.dialog_subject_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSubjectChooseBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup. If selector_view is found but tv_course_cancel
        // is not, viewId holds tv_course_cancel when the throw runs.
        int viewId = R.id.selector_view;
        SelectsView selectorView = rootView.findViewById(R.id.selector_view);
        if (selectorView != null) {
            viewId = R.id.tv_course_cancel;
            TextView tvCourseCancel = rootView.findViewById(R.id.tv_course_cancel);
            if (tvCourseCancel != null) {
                viewId = R.id.tv_subject_title;
                TextView tvSubjectTitle = rootView.findViewById(R.id.tv_subject_title);
                if (tvSubjectTitle != null) {
                    viewId = R.id.view_line;
                    View viewLine = rootView.findViewById(R.id.view_line);
                    if (viewLine != null) {
                        return new DialogSubjectChooseBinding((LinearLayout) rootView, selectorView, tvCourseCancel, tvSubjectTitle, viewLine);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
