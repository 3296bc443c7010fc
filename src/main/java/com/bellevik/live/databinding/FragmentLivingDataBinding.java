/*
 * Binds fragment_living_data: a ConstraintLayout root with a TextView emptyView, six included data
 * items, a LinearLayout, a NestedScrollView, a RecyclerView, a RelativeLayout and four more
 * TextViews. The inflate overloads inflate the layout detached, optionally attach it, and pass the
 * root to bind. bind resolves all fifteen children in declaration order, turns each of include1 to
 * include6 into an IncludeLiveDataItemBinding as soon as it is found, and throws on the first
 * absent id. Every field is final and set once in the private constructor, so a binding never
 * changes after creation.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentLivingDataBinding implements ViewBinding {

    @NonNull
    public final TextView emptyView;

    /**
     * Each includeN field wraps the root of an included layout. That layout's own views are
     * reached through this nested binding, not through fields of this class.
     */
    @NonNull
    public final IncludeLiveDataItemBinding include1;

    @NonNull
    public final IncludeLiveDataItemBinding include2;

    @NonNull
    public final IncludeLiveDataItemBinding include3;

    @NonNull
    public final IncludeLiveDataItemBinding include4;

    @NonNull
    public final IncludeLiveDataItemBinding include5;

    @NonNull
    public final IncludeLiveDataItemBinding include6;

    @NonNull
    public final LinearLayout llDataDetail;

    @NonNull
    public final NestedScrollView nested;

    /**
     * Private and exposed through getRoot, which returns the concrete ConstraintLayout type
     * instead of plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerLiveData;

    @NonNull
    public final RelativeLayout rlSharePlayback;

    @NonNull
    public final TextView tvCourseName;

    @NonNull
    public final TextView tvCourseTime;

    @NonNull
    public final TextView tvDataDetail;

    @NonNull
    public final TextView tvLiveDetail;

    /**
     * Private, so instances only come from bind, which has already checked that every argument is
     * non-null.
     */
    private FragmentLivingDataBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyView, @NonNull IncludeLiveDataItemBinding include1, @NonNull IncludeLiveDataItemBinding include2, @NonNull IncludeLiveDataItemBinding include3, @NonNull IncludeLiveDataItemBinding include4, @NonNull IncludeLiveDataItemBinding include5, @NonNull IncludeLiveDataItemBinding include6, @NonNull LinearLayout llDataDetail, @NonNull NestedScrollView nested, @NonNull RecyclerView recyclerLiveData, @NonNull RelativeLayout rlSharePlayback, @NonNull TextView tvCourseName, @NonNull TextView tvCourseTime, @NonNull TextView tvDataDetail, @NonNull TextView tvLiveDetail) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.include1 = include1;
        this.include2 = include2;
        this.include3 = include3;
        this.include4 = include4;
        this.include5 = include5;
        this.include6 = include6;
        this.llDataDetail = llDataDetail;
        this.nested = nested;
        this.recyclerLiveData = recyclerLiveData;
        this.rlSharePlayback = rlSharePlayback;
        this.tvCourseName = tvCourseName;
        this.tvCourseTime = tvCourseTime;
        this.tvDataDetail = tvDataDetail;
        this.tvLiveDetail = tvLiveDetail;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLivingDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container: no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivingDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so parent only supplies layout params. It is added only
        // when attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_living_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLivingDataBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup so that, once any lookup fails, it still holds that
        // lookup's id for the exception message.
        int i = R.id.emptyView;
        TextView emptyView = (TextView) rootView.findViewById(R.id.emptyView);
        if (emptyView != null) {
            i = R.id.include1;
            View include1 = rootView.findViewById(R.id.include1);
            if (include1 != null) {
                // Each include is bound immediately, before the next id is looked up. Whatever
                // IncludeLiveDataItemBinding.bind does with an incomplete include therefore
                // happens at this point in the sequence.
                IncludeLiveDataItemBinding inflateInclude1 = IncludeLiveDataItemBinding.bind(include1);
                i = R.id.include2;
                View include2 = rootView.findViewById(R.id.include2);
                if (include2 != null) {
                    IncludeLiveDataItemBinding inflateInclude2 = IncludeLiveDataItemBinding.bind(include2);
                    i = R.id.include3;
                    View include3 = rootView.findViewById(R.id.include3);
                    if (include3 != null) {
                        IncludeLiveDataItemBinding inflateInclude3 = IncludeLiveDataItemBinding.bind(include3);
                        i = R.id.include4;
                        View include4 = rootView.findViewById(R.id.include4);
                        if (include4 != null) {
                            IncludeLiveDataItemBinding inflateInclude4 = IncludeLiveDataItemBinding.bind(include4);
                            i = R.id.include5;
                            View include5 = rootView.findViewById(R.id.include5);
                            if (include5 != null) {
                                IncludeLiveDataItemBinding inflateInclude5 = IncludeLiveDataItemBinding.bind(include5);
                                i = R.id.include6;
                                View include6 = rootView.findViewById(R.id.include6);
                                if (include6 != null) {
                                    IncludeLiveDataItemBinding inflateInclude6 = IncludeLiveDataItemBinding.bind(include6);
                                    // From here on the lookups are plain views with no nested
                                    // bindings.
                                    i = R.id.ll_data_detail;
                                    LinearLayout ll_data_detail = (LinearLayout) rootView.findViewById(R.id.ll_data_detail);
                                    if (ll_data_detail != null) {
                                        i = R.id.nested;
                                        NestedScrollView nested = (NestedScrollView) rootView.findViewById(R.id.nested);
                                        if (nested != null) {
                                            i = R.id.recyclerLiveData;
                                            RecyclerView recyclerLiveData = (RecyclerView) rootView.findViewById(R.id.recyclerLiveData);
                                            if (recyclerLiveData != null) {
                                                i = R.id.rl_share_playback;
                                                RelativeLayout rl_share_playback = (RelativeLayout) rootView.findViewById(R.id.rl_share_playback);
                                                if (rl_share_playback != null) {
                                                    i = R.id.tv_course_name;
                                                    TextView tv_course_name = (TextView) rootView.findViewById(R.id.tv_course_name);
                                                    if (tv_course_name != null) {
                                                        i = R.id.tv_course_time;
                                                        TextView tv_course_time = (TextView) rootView.findViewById(R.id.tv_course_time);
                                                        if (tv_course_time != null) {
                                                            i = R.id.tv_data_detail;
                                                            TextView tv_data_detail = (TextView) rootView.findViewById(R.id.tv_data_detail);
                                                            if (tv_data_detail != null) {
                                                                i = R.id.tv_live_detail;
                                                                TextView tv_live_detail = (TextView) rootView.findViewById(R.id.tv_live_detail);
                                                                if (tv_live_detail != null) {
                                                                    // The root is cast to ConstraintLayout only after
                                                                    // all fifteen lookups succeed. The argument order
                                                                    // must match the private constructor exactly:
                                                                    // several arguments share a type, for example the
                                                                    // six includes and the TextViews, so a swap would
                                                                    // still compile.
                                                                    return new FragmentLivingDataBinding((ConstraintLayout) rootView, emptyView, inflateInclude1, inflateInclude2, inflateInclude3, inflateInclude4, inflateInclude5, inflateInclude6, ll_data_detail, nested, recyclerLiveData, rl_share_playback, tv_course_name, tv_course_time, tv_data_detail, tv_live_detail);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_course_time is absent, i was set to R.id.tv_course_time just before its
        // lookup, so that entry's full resource name is what gets reported.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
