/*
 * Binds a layout holding three TCVideoView instances arranged by a ConstraintLayout Flow helper.
 * Both inflate overloads delegate to bind. bind looks up the Flow and the three video views and
 * throws, naming the first one missing. layVideo is never looked up: it is the root itself, so
 * getRoot() and layVideo expose the same ConstraintLayout.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoView;

public final class LayoutLiveTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Flow flowVideo;

    @NonNull
    public final ConstraintLayout layVideo;

    @NonNull
    public final TCVideoView video1;

    @NonNull
    public final TCVideoView video2;

    @NonNull
    public final TCVideoView video3;

    private LayoutLiveTestBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flowVideo,
            @NonNull ConstraintLayout layVideo, @NonNull TCVideoView video1,
            @NonNull TCVideoView video2, @NonNull TCVideoView video3) {
        this.rootView = rootView;
        this.flowVideo = flowVideo;
        this.layVideo = layVideo;
        this.video1 = video1;
        this.video2 = video2;
        this.video3 = video3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveTestBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.flow_video;
            Flow flowVideo = rootView.findViewById(id);
            if (flowVideo == null) {
                break missingId;
            }

            // Neither a lookup nor an update to id happens here, because the root serves as this
            // view. If the cast fails, a ClassCastException escapes instead of the missing-view
            // message.
            ConstraintLayout layVideo = (ConstraintLayout) rootView;

            id = R.id.video1;
            TCVideoView video1 = rootView.findViewById(id);
            if (video1 == null) {
                break missingId;
            }

            id = R.id.video2;
            TCVideoView video2 = rootView.findViewById(id);
            if (video2 == null) {
                break missingId;
            }

            id = R.id.video3;
            TCVideoView video3 = rootView.findViewById(id);
            if (video3 == null) {
                break missingId;
            }

            // rootView and layVideo are passed as the same object, so a change made through either
            // field affects one view.
            return new LayoutLiveTestBinding((ConstraintLayout) rootView, flowVideo, layVideo,
                    video1, video2, video3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
