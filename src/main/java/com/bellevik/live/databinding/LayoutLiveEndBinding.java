/*
 * Holds the views of the layout_live_end layout: a ConstraintLayout root with a cover image, seven
 * TextViews and three plain Views. inflate builds the tree and hands it to bind, which looks up
 * each child by id in a fixed order and constructs the holder only once all eleven are found.
 * Callers read the public final fields directly, and getRoot returns the same root for adding to a
 * parent or setting as content.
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

public final class LayoutLiveEndBinding implements ViewBinding {
    @NonNull
    public final ImageView ivLiveCover;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvLiveEnd;
    @NonNull
    public final TextView tvLiveEndLikeNumber;
    @NonNull
    public final TextView tvLiveEndLikeNumberName;
    @NonNull
    public final TextView tvLiveEndTime;
    @NonNull
    public final TextView tvLiveEndWatchNumber;
    @NonNull
    public final TextView tvLiveEndWatchNumberName;
    @NonNull
    public final TextView tvPlaybackInfo;
    @NonNull
    public final View vLiveEndLine1;
    @NonNull
    public final View vLiveEndLine2;
    @NonNull
    public final View viewLiveCover;

    private LayoutLiveEndBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLiveCover, @NonNull TextView tvLiveEnd, @NonNull TextView tvLiveEndLikeNumber, @NonNull TextView tvLiveEndLikeNumberName, @NonNull TextView tvLiveEndTime, @NonNull TextView tvLiveEndWatchNumber, @NonNull TextView tvLiveEndWatchNumberName, @NonNull TextView tvPlaybackInfo, @NonNull View vLiveEndLine1, @NonNull View vLiveEndLine2, @NonNull View viewLiveCover) {
        this.rootView = rootView;
        this.ivLiveCover = ivLiveCover;
        this.tvLiveEnd = tvLiveEnd;
        this.tvLiveEndLikeNumber = tvLiveEndLikeNumber;
        this.tvLiveEndLikeNumberName = tvLiveEndLikeNumberName;
        this.tvLiveEndTime = tvLiveEndTime;
        this.tvLiveEndWatchNumber = tvLiveEndWatchNumber;
        this.tvLiveEndWatchNumberName = tvLiveEndWatchNumberName;
        this.tvPlaybackInfo = tvPlaybackInfo;
        this.vLiveEndLine1 = vLiveEndLine1;
        this.vLiveEndLine2 = vLiveEndLine2;
        this.viewLiveCover = viewLiveCover;
    }

    /**
     * Returns the stored root rather than looking it up, so repeated calls give the same instance
     * that bind was given.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutLiveEndBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns this layout's own root rather than the parent,
        // which is the view bind expects. The parent still supplies layout params, and when
        // attachToParent is true it must be non-null, because the root is added to it on the next
        // lines.
        View root = inflater.inflate(R.layout.layout_live_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveEndBinding bind(@NonNull View rootView) {
        int missingId;
        // findViewById searches the whole subtree under rootView, not just direct children, and
        // returns null when no view has the id. If a view with this id has another type, the cast
        // to ImageView throws ClassCastException instead.
        ImageView ivLiveCover = (ImageView) rootView.findViewById(R.id.iv_live_cover);
        if (ivLiveCover == null) {
            missingId = R.id.iv_live_cover;
        } else {
            TextView tvLiveEnd = (TextView) rootView.findViewById(R.id.tv_live_end);
            if (tvLiveEnd == null) {
                missingId = R.id.tv_live_end;
            } else {
                TextView tvLiveEndLikeNumber = (TextView) rootView.findViewById(R.id.tv_live_end_like_number);
                if (tvLiveEndLikeNumber == null) {
                    missingId = R.id.tv_live_end_like_number;
                } else {
                    TextView tvLiveEndLikeNumberName = (TextView) rootView.findViewById(R.id.tv_live_end_like_number_name);
                    if (tvLiveEndLikeNumberName == null) {
                        missingId = R.id.tv_live_end_like_number_name;
                    } else {
                        TextView tvLiveEndTime = (TextView) rootView.findViewById(R.id.tv_live_end_time);
                        if (tvLiveEndTime == null) {
                            missingId = R.id.tv_live_end_time;
                        } else {
                            TextView tvLiveEndWatchNumber = (TextView) rootView.findViewById(R.id.tv_live_end_watch_number);
                            if (tvLiveEndWatchNumber == null) {
                                missingId = R.id.tv_live_end_watch_number;
                            } else {
                                TextView tvLiveEndWatchNumberName = (TextView) rootView.findViewById(R.id.tv_live_end_watch_number_name);
                                if (tvLiveEndWatchNumberName == null) {
                                    missingId = R.id.tv_live_end_watch_number_name;
                                } else {
                                    TextView tvPlaybackInfo = (TextView) rootView.findViewById(R.id.tv_playback_info);
                                    if (tvPlaybackInfo == null) {
                                        missingId = R.id.tv_playback_info;
                                    } else {
                                        // These three are read as plain View, so any widget type
                                        // with these ids satisfies the lookup without a cast.
                                        View vLiveEndLine1 = rootView.findViewById(R.id.v_live_end_line1);
                                        if (vLiveEndLine1 == null) {
                                            missingId = R.id.v_live_end_line1;
                                        } else {
                                            View vLiveEndLine2 = rootView.findViewById(R.id.v_live_end_line2);
                                            if (vLiveEndLine2 == null) {
                                                missingId = R.id.v_live_end_line2;
                                            } else {
                                                View viewLiveCover = rootView.findViewById(R.id.view_live_cover);
                                                if (viewLiveCover == null) {
                                                    missingId = R.id.view_live_cover;
                                                } else {
                                                    // The cast requires rootView itself to be a
                                                    // ConstraintLayout. Passing any other kind of root
                                                    // fails here with ClassCastException even when all
                                                    // eleven ids were found.
                                                    return new LayoutLiveEndBinding((ConstraintLayout) rootView, ivLiveCover, tvLiveEnd, tvLiveEndLikeNumber, tvLiveEndLikeNumberName, tvLiveEndTime, tvLiveEndWatchNumber, tvLiveEndWatchNumberName, tvPlaybackInfo, vLiveEndLine1, vLiveEndLine2, viewLiveCover);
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
        // Reached only after a lookup returned null. getResourceName turns the int id into a
        // readable name such as com.bellevik.live:id/tv_live_end for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
