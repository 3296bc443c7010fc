/*
 * Binds the fragment_anchor_pusher layout to typed fields. The inflate overloads inflate it
 * without letting the inflater attach it, add it to a parent only on request, and always finish in
 * bind. bind finds each required child by ID in a fixed order and reports the first one missing by
 * resource name in a NullPointerException. Otherwise it builds a binding whose fields never
 * change.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.widget.LinkMicView;
import com.bellevik.live.widget.RoundTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 主播推流窗口
 */
public final class FragmentAnchorPusherBinding implements ViewBinding {
    public final ImageView ivAudioCoverImage;
    /**
     * Not searched for: bind casts the root into this field, so it is the same object as
     * getRoot().
     */
    public final ConstraintLayout layContainer;
    public final FrameLayout layVideoPusher;
    public final Guideline linkmicLine;
    public final LinkMicView linkmicView;
    private final ConstraintLayout rootView;
    public final RoundTextView tvHost;
    /**
     * Video view type from the imported com.tencent.rtmp.ui package, bound by a checked cast like
     * the others.
     */
    public final TXCloudVideoView videoPusher;

    private FragmentAnchorPusherBinding(
            ConstraintLayout rootView,
            ImageView ivAudioCoverImage,
            ConstraintLayout layContainer,
            FrameLayout layVideoPusher,
            Guideline linkmicLine,
            LinkMicView linkmicView,
            RoundTextView tvHost,
            TXCloudVideoView videoPusher) {
        this.rootView = rootView;
        this.ivAudioCoverImage = ivAudioCoverImage;
        this.layContainer = layContainer;
        this.layVideoPusher = layVideoPusher;
        this.linkmicLine = linkmicLine;
        this.linkmicView = linkmicView;
        this.tvHost = tvHost;
        this.videoPusher = videoPusher;
    }

    public static FragmentAnchorPusherBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentAnchorPusherBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies LayoutParams, but the inflater never attaches, so the new root is
        // returned to bind. attachToParent true with a null viewGroup throws on addView.
        View inflate = layoutInflater.inflate(R.layout.fragment_anchor_pusher, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentAnchorPusherBinding bind(View view) {
        // Starts at the first ID checked because the outermost if has no else branch.
        int missingId = R.id.iv_audio_cover_image;
        ImageView ivAudioCoverImage = (ImageView) view.findViewById(R.id.iv_audio_cover_image);
        if (ivAudioCoverImage != null) {
            // A root that is not a ConstraintLayout fails this cast with ClassCastException, but
            // only once iv_audio_cover_image has been found.
            ConstraintLayout layContainer = (ConstraintLayout) view;
            FrameLayout layVideoPusher = (FrameLayout) view.findViewById(R.id.lay_video_pusher);
            if (layVideoPusher != null) {
                Guideline linkmicLine = (Guideline) view.findViewById(R.id.linkmic_line);
                if (linkmicLine != null) {
                    LinkMicView linkmicView = (LinkMicView) view.findViewById(R.id.linkmic_view);
                    if (linkmicView != null) {
                        RoundTextView tvHost = (RoundTextView) view.findViewById(R.id.tv_host);
                        if (tvHost != null) {
                            TXCloudVideoView videoPusher = (TXCloudVideoView) view.findViewById(R.id.video_pusher);
                            if (videoPusher != null) {
                                // Reached only when every lookup succeeds; the root is passed both
                                // as rootView and as layContainer.
                                return new FragmentAnchorPusherBinding((ConstraintLayout) view, ivAudioCoverImage, layContainer, layVideoPusher, linkmicLine, linkmicView, tvHost, videoPusher);
                            }
                            // Example: if only video_pusher is absent, the innermost if fails,
                            // this line records its ID and control falls through to the throw.
                            missingId = R.id.video_pusher;
                        } else {
                            missingId = R.id.tv_host;
                        }
                    } else {
                        missingId = R.id.linkmic_view;
                    }
                } else {
                    missingId = R.id.linkmic_line;
                }
            } else {
                missingId = R.id.lay_video_pusher;
            }
        }
        // The message ends with the entry name, for instance id/tv_host when tv_host is the first
        // view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
