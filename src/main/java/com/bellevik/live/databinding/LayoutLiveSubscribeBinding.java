/*
 * Binds the live-subscribe layout: a ConstraintLayout with a cover image and overlay view, six
 * text views, and one rounded text view among them. Callers either inflate it, optionally
 * attaching it to a parent, or call bind on an already inflated root. Both paths end in bind,
 * which checks the eight children in a fixed order and throws on the first missing one. Each
 * inflate call creates a separate view tree and a separate binding, whose references never change.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayoutLiveSubscribeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLiveCover;

    @NonNull
    public final TextView tvLiveSubscribe;

    @NonNull
    public final TextView tvLiveSubscribeCalendar;

    @NonNull
    public final com.bellevik.live.widget.RoundTextView tvLiveSubscribePerson;

    @NonNull
    public final TextView tvLiveSubscribeShare;

    @NonNull
    public final TextView tvLiveSubscribeTime;

    @NonNull
    public final TextView tvLiveSubscribeTitle;

    @NonNull
    public final View viewLiveCover;

    private LayoutLiveSubscribeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivLiveCover, @NonNull TextView tvLiveSubscribe,
            @NonNull TextView tvLiveSubscribeCalendar,
            @NonNull com.bellevik.live.widget.RoundTextView tvLiveSubscribePerson,
            @NonNull TextView tvLiveSubscribeShare, @NonNull TextView tvLiveSubscribeTime,
            @NonNull TextView tvLiveSubscribeTitle, @NonNull View viewLiveCover) {
        this.rootView = rootView;
        this.ivLiveCover = ivLiveCover;
        this.tvLiveSubscribe = tvLiveSubscribe;
        this.tvLiveSubscribeCalendar = tvLiveSubscribeCalendar;
        this.tvLiveSubscribePerson = tvLiveSubscribePerson;
        this.tvLiveSubscribeShare = tvLiveSubscribeShare;
        this.tvLiveSubscribeTime = tvLiveSubscribeTime;
        this.tvLiveSubscribeTitle = tvLiveSubscribeTitle;
        this.viewLiveCover = viewLiveCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveSubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater compute layout params from the
        // parent while leaving the root unattached. The addView below attaches it only when asked,
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveSubscribeBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup, so the exception names the first absent view. For
        // example, if tv_live_subscribe_share is missing, the four ids before it were found and
        // the last three are never searched.
        int id;
        missingId: {
            id = R.id.iv_live_cover;
            ImageView ivLiveCover = rootView.findViewById(id);
            if (ivLiveCover == null) {
                break missingId;
            }

            id = R.id.tv_live_subscribe;
            TextView tvLiveSubscribe = rootView.findViewById(id);
            if (tvLiveSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_live_subscribe_calendar;
            TextView tvLiveSubscribeCalendar = rootView.findViewById(id);
            if (tvLiveSubscribeCalendar == null) {
                break missingId;
            }

            id = R.id.tv_live_subscribe_person;
            // findViewById returns the view cast to the declared type, so a view with this id but
            // of another class fails with ClassCastException instead of reaching the null branch.
            com.bellevik.live.widget.RoundTextView tvLiveSubscribePerson = rootView.findViewById(id);
            if (tvLiveSubscribePerson == null) {
                break missingId;
            }

            id = R.id.tv_live_subscribe_share;
            TextView tvLiveSubscribeShare = rootView.findViewById(id);
            if (tvLiveSubscribeShare == null) {
                break missingId;
            }

            id = R.id.tv_live_subscribe_time;
            TextView tvLiveSubscribeTime = rootView.findViewById(id);
            if (tvLiveSubscribeTime == null) {
                break missingId;
            }

            id = R.id.tv_live_subscribe_title;
            TextView tvLiveSubscribeTitle = rootView.findViewById(id);
            if (tvLiveSubscribeTitle == null) {
                break missingId;
            }

            id = R.id.view_live_cover;
            View viewLiveCover = rootView.findViewById(id);
            if (viewLiveCover == null) {
                break missingId;
            }

            // The root is cast here rather than checked; a root that is not a ConstraintLayout
            // throws ClassCastException only after all eight lookups have succeeded.
            return new LayoutLiveSubscribeBinding((ConstraintLayout) rootView, ivLiveCover,
                    tvLiveSubscribe, tvLiveSubscribeCalendar, tvLiveSubscribePerson,
                    tvLiveSubscribeShare, tvLiveSubscribeTime, tvLiveSubscribeTitle,
                    viewLiveCover);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message;
        // this runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
