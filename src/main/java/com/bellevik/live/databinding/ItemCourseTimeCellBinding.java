/*
 * Exposes the item_course_time_cell layout's eight child views as typed final fields. inflate
 * builds the tree and hands it to bind. bind looks up each id in a fixed order and throws on the
 * first one it cannot find. One lookup uses an id from a library R class, while the rest come from
 * the app's own R. Once built, the binding holds the same view objects for its lifetime.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemCourseTimeCellBinding implements ViewBinding {
    /**
     * The ConstraintLayout root passed to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View background;

    /**
     * The two Flow fields are helper views found under R.id.flow_bottom and R.id.flow_top. Like
     * any other child, they must be present for bind to succeed.
     */
    @NonNull
    public final Flow flowBottom;

    @NonNull
    public final Flow flowTop;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvBottomName;

    @NonNull
    public final TextView tvBottomTime;

    /**
     * Unlike the other fields, this one is resolved through a library's id rather than the app's
     * R.id.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vLine;

    private ItemCourseTimeCellBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
            @NonNull Flow flowBottom, @NonNull Flow flowTop, @NonNull ImageView ivCheck,
            @NonNull TextView tvBottomName, @NonNull TextView tvBottomTime, @NonNull TextView tvName,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.background = background;
        this.flowBottom = flowBottom;
        this.flowTop = flowTop;
        this.ivCheck = ivCheck;
        this.tvBottomName = tvBottomName;
        this.tvBottomTime = tvBottomTime;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCourseTimeCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCourseTimeCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned root is the layout's
        // own ConstraintLayout. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_course_time_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCourseTimeCellBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // The block exits at the first null. Example: if iv_check is missing, background and both
        // Flow lookups succeed, id stays R.id.iv_check, and the remaining four views are not
        // searched.
        missingId: {
            id = R.id.background;
            View background = rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.flow_bottom;
            Flow flowBottom = rootView.findViewById(id);
            if (flowBottom == null) {
                break missingId;
            }

            id = R.id.flow_top;
            Flow flowTop = rootView.findViewById(id);
            if (flowTop == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_bottom_name;
            TextView tvBottomName = rootView.findViewById(id);
            if (tvBottomName == null) {
                break missingId;
            }

            id = R.id.tv_bottom_time;
            TextView tvBottomTime = rootView.findViewById(id);
            if (tvBottomTime == null) {
                break missingId;
            }

            // This id comes from a library's R class rather than com.bellevik.live.R, so bind
            // depends on that library still defining tv_name and on the layout using that same id.
            id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only when all eight views were found. The cast needs the root to be a
            // ConstraintLayout or it throws ClassCastException.
            return new ItemCourseTimeCellBinding((ConstraintLayout) rootView, background, flowBottom,
                    flowTop, ivCheck, tvBottomName, tvBottomTime, tvName, vLine);
        }
        // When tv_name is the missing view, this resolves the library's id, so the reported name
        // comes from that library's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
