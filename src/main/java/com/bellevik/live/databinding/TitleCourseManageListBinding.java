/*
 * Binds a layout with a ConstraintLayout root and one TextView, listTitle. The inflate overloads
 * produce the root and hand it to bind, which requires that text view to be present and otherwise
 * throws.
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

import com.bellevik.live.R;

public final class TitleCourseManageListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView listTitle;

    private TitleCourseManageListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView listTitle) {
        this.rootView = rootView;
        this.listTitle = listTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleCourseManageListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent; the caller attaches getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleCourseManageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. addView does it afterwards only when asked, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.title_course_manage_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleCourseManageListBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break here always means list_title was not found under the root.
        missingId: {
            id = R.id.list_title;
            TextView listTitle = rootView.findViewById(id);
            if (listTitle == null) {
                break missingId;
            }

            // ClassCastException follows if the root is not a ConstraintLayout.
            return new TitleCourseManageListBinding((ConstraintLayout) rootView, listTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
