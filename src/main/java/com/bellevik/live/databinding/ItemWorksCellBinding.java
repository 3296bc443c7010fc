/*
 * Binds the item_works_cell layout, a ConstraintLayout root with 26 public view fields. 25 of them
 * are looked up by id, and container is the root itself. inflate builds the tree and passes its
 * root to bind. bind finds each child in one fixed, alphabetical order and returns a holder only
 * when every lookup succeeds; otherwise it throws naming the first missing id. Ids for text,
 * tv_name and tv_time come from the cn.jzvd and com.tencent.qcloud.tim.uikit R classes rather than
 * the app's.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.bellevik.live.R;
import com.bellevik.live.widget.RoundTextView;
import com.bellevik.live.widget.ninegrid.HSNineGridLayout;
import com.bellevik.live.widget.round.NewRoundImageView;
import com.bellevik.live.widget.video.HSVideoView;
import com.bellevik.live.widget.voice.VoiceWaveView;

public final class ItemWorksCellBinding implements ViewBinding {
    /**
     * Returned by getRoot. The same object is also stored in container.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A Space and the first lookup in bind, so a missing begin is reported before the root is even
     * cast.
     */
    @NonNull
    public final Space begin;
    /**
     * Not a separate child: bind passes the root here, so container and getRoot() are the same
     * object.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * Flow is a ConstraintLayout helper, but it is still found by id like any view, so it must be
     * present in the tree.
     */
    @NonNull
    public final Flow flow;
    /**
     * Custom HSNineGridLayout. The view with id image must be of this type or bind throws
     * ClassCastException.
     */
    @NonNull
    public final HSNineGridLayout image;
    @NonNull
    public final ImageView ivUserDesignation;
    @NonNull
    public final NewRoundImageView ivUserPic;
    @NonNull
    public final ImageView ivVoicePlay;
    /**
     * A nested ConstraintLayout found by id, distinct from the root and from container; voice
     * below is the same kind of nested layout.
     */
    @NonNull
    public final ConstraintLayout layBottom;
    @NonNull
    public final LinearLayout layTag;
    @NonNull
    public final Space space;
    /**
     * Its id constant comes from cn.jzvd.R, not the app's R, and the cast expects
     * ExpandableTextView from the expandable text library.
     */
    @NonNull
    public final ExpandableTextView text;
    @NonNull
    public final TextView tvBottomTime;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvFollow;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPraiseCount;
    @NonNull
    public final TextView tvShareCount;
    /**
     * RoundTextView is a custom type, as is tvTagNode's, so both tag views in the layout must be
     * RoundTextView or a subclass.
     */
    @NonNull
    public final RoundTextView tvTagClass;
    @NonNull
    public final RoundTextView tvTagNode;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVoiceDuration;
    @NonNull
    public final HSVideoView video;
    /**
     * Kept as a plain View, so its lookup in bind has no cast and only absence can fail it.
     */
    @NonNull
    public final View viewVoiceBackground;
    @NonNull
    public final ConstraintLayout voice;
    @NonNull
    public final VoiceWaveView voiceWaveView;

    /**
     * The parameter order must match the argument order in bind: root first, then the fields
     * alphabetically, with container third. Swapping two same-typed parameters, such as two
     * TextViews, would compile and silently bind views to the wrong fields.
     */
    private ItemWorksCellBinding(@NonNull ConstraintLayout rootView, @NonNull Space begin, @NonNull ConstraintLayout container, @NonNull Flow flow, @NonNull HSNineGridLayout image, @NonNull ImageView ivUserDesignation, @NonNull NewRoundImageView ivUserPic, @NonNull ImageView ivVoicePlay, @NonNull ConstraintLayout layBottom, @NonNull LinearLayout layTag, @NonNull Space space, @NonNull ExpandableTextView text, @NonNull TextView tvBottomTime, @NonNull TextView tvCommentCount, @NonNull TextView tvDelete, @NonNull TextView tvFollow, @NonNull TextView tvName, @NonNull TextView tvPraiseCount, @NonNull TextView tvShareCount, @NonNull RoundTextView tvTagClass, @NonNull RoundTextView tvTagNode, @NonNull TextView tvTime, @NonNull TextView tvVoiceDuration, @NonNull HSVideoView video, @NonNull View viewVoiceBackground, @NonNull ConstraintLayout voice, @NonNull VoiceWaveView voiceWaveView) {
        this.rootView = rootView;
        this.begin = begin;
        this.container = container;
        this.flow = flow;
        this.image = image;
        this.ivUserDesignation = ivUserDesignation;
        this.ivUserPic = ivUserPic;
        this.ivVoicePlay = ivVoicePlay;
        this.layBottom = layBottom;
        this.layTag = layTag;
        this.space = space;
        this.text = text;
        this.tvBottomTime = tvBottomTime;
        this.tvCommentCount = tvCommentCount;
        this.tvDelete = tvDelete;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
        this.tvPraiseCount = tvPraiseCount;
        this.tvShareCount = tvShareCount;
        this.tvTagClass = tvTagClass;
        this.tvTagNode = tvTagNode;
        this.tvTime = tvTime;
        this.tvVoiceDuration = tvVoiceDuration;
        this.video = video;
        this.viewVoiceBackground = viewVoiceBackground;
        this.voice = voice;
        this.voiceWaveView = voiceWaveView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance as the public container field.
        return this.rootView;
    }

    @NonNull
    public static ItemWorksCellBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root has no parent-derived layout
        // params until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemWorksCellBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root itself, which bind requires.
        // A given parent is still used for layout params.
        View root = layoutInflater.inflate(R.layout.item_works_cell, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true, or addView throws.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWorksCellBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.begin;
        Space begin = (Space) view.findViewById(R.id.begin);
        // Every later lookup is nested inside this check. One missing view skips all the rest and
        // falls to the single throw at the end.
        if (begin != null) {
            // the root layout doubles as the container
            ConstraintLayout root = (ConstraintLayout) view;
            // The root was cast just above, after begin was found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only when begin exists.
            id = R.id.flow;
            Flow flow = (Flow) view.findViewById(R.id.flow);
            if (flow != null) {
                id = R.id.image;
                // Cast to HSNineGridLayout; a view of another type under this id throws
                // ClassCastException rather than reporting a missing id.
                HSNineGridLayout image = (HSNineGridLayout) view.findViewById(R.id.image);
                if (image != null) {
                    id = R.id.iv_user_designation;
                    ImageView ivUserDesignation = (ImageView) view.findViewById(R.id.iv_user_designation);
                    if (ivUserDesignation != null) {
                        id = R.id.iv_user_pic;
                        NewRoundImageView ivUserPic = (NewRoundImageView) view.findViewById(R.id.iv_user_pic);
                        if (ivUserPic != null) {
                            id = R.id.iv_voice_play;
                            ImageView ivVoicePlay = (ImageView) view.findViewById(R.id.iv_voice_play);
                            if (ivVoicePlay != null) {
                                id = R.id.lay_bottom;
                                // A nested ConstraintLayout distinct from the root; it is looked
                                // up like any other child.
                                ConstraintLayout layBottom = (ConstraintLayout) view.findViewById(R.id.lay_bottom);
                                if (layBottom != null) {
                                    id = R.id.lay_tag;
                                    LinearLayout layTag = (LinearLayout) view.findViewById(R.id.lay_tag);
                                    if (layTag != null) {
                                        id = R.id.space;
                                        Space space = (Space) view.findViewById(R.id.space);
                                        if (space != null) {
                                            // This constant comes from cn.jzvd.R. If this view is
                                            // missing, getResourceName in the message reports that
                                            // library resource's full name.
                                            id = cn.jzvd.R.id.text;
                                            ExpandableTextView text = (ExpandableTextView) view.findViewById(cn.jzvd.R.id.text);
                                            if (text != null) {
                                                id = R.id.tv_bottom_time;
                                                TextView tvBottomTime = (TextView) view.findViewById(R.id.tv_bottom_time);
                                                if (tvBottomTime != null) {
                                                    id = R.id.tv_comment_count;
                                                    TextView tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
                                                    if (tvCommentCount != null) {
                                                        id = R.id.tv_delete;
                                                        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
                                                        if (tvDelete != null) {
                                                            id = R.id.tv_follow;
                                                            TextView tvFollow = (TextView) view.findViewById(R.id.tv_follow);
                                                            if (tvFollow != null) {
                                                                // tv_name and, further down, tv_time use constants
                                                                // from com.tencent.qcloud.tim.uikit.R. If the
                                                                // layout's views resolve to different values, the
                                                                // lookup returns null and bind throws.
                                                                id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
                                                                TextView tvName = (TextView) view.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name);
                                                                if (tvName != null) {
                                                                    id = R.id.tv_praise_count;
                                                                    TextView tvPraiseCount = (TextView) view.findViewById(R.id.tv_praise_count);
                                                                    if (tvPraiseCount != null) {
                                                                        id = R.id.tv_share_count;
                                                                        TextView tvShareCount = (TextView) view.findViewById(R.id.tv_share_count);
                                                                        if (tvShareCount != null) {
                                                                            id = R.id.tv_tag_class;
                                                                            // tv_tag_class and tv_tag_node are both cast to
                                                                            // RoundTextView, so a plain TextView in the layout
                                                                            // fails here with ClassCastException.
                                                                            RoundTextView tvTagClass = (RoundTextView) view.findViewById(R.id.tv_tag_class);
                                                                            if (tvTagClass != null) {
                                                                                id = R.id.tv_tag_node;
                                                                                RoundTextView tvTagNode = (RoundTextView) view.findViewById(R.id.tv_tag_node);
                                                                                if (tvTagNode != null) {
                                                                                    id = com.tencent.qcloud.tim.uikit.R.id.tv_time;
                                                                                    TextView tvTime = (TextView) view.findViewById(com.tencent.qcloud.tim.uikit.R.id.tv_time);
                                                                                    if (tvTime != null) {
                                                                                        id = R.id.tv_voice_duration;
                                                                                        TextView tvVoiceDuration = (TextView) view.findViewById(R.id.tv_voice_duration);
                                                                                        if (tvVoiceDuration != null) {
                                                                                            id = R.id.video;
                                                                                            // Cast to the custom HSVideoView; any other view
                                                                                            // type under the video id fails the cast.
                                                                                            HSVideoView video = (HSVideoView) view.findViewById(R.id.video);
                                                                                            if (video != null) {
                                                                                                id = R.id.view_voice_background;
                                                                                                // No cast on this lookup, matching the plain View
                                                                                                // field type.
                                                                                                View viewVoiceBackground = view.findViewById(R.id.view_voice_background);
                                                                                                if (viewVoiceBackground != null) {
                                                                                                    id = R.id.voice;
                                                                                                    // A second nested ConstraintLayout; it is a separate
                                                                                                    // object from both the root and layBottom.
                                                                                                    ConstraintLayout voice = (ConstraintLayout) view.findViewById(R.id.voice);
                                                                                                    if (voice != null) {
                                                                                                        id = R.id.voice_wave_view;
                                                                                                        VoiceWaveView voiceWaveView = (VoiceWaveView) view.findViewById(R.id.voice_wave_view);
                                                                                                        if (voiceWaveView != null) {
                                                                                                            // Reached only when all 25 lookups succeed. root is
                                                                                                            // passed twice, as rootView and as container.
                                                                                                            return new ItemWorksCellBinding(root, begin, root, flow, image, ivUserDesignation, ivUserPic, ivVoicePlay, layBottom, layTag, space, text, tvBottomTime, tvCommentCount, tvDelete, tvFollow, tvName, tvPraiseCount, tvShareCount, tvTagClass, tvTagNode, tvTime, tvVoiceDuration, video, viewVoiceBackground, voice, voiceWaveView);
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
        // id holds the last lookup tried, and lookups follow alphabetical id order. For example,
        // with both tv_follow and video absent, the message names tv_follow and the video lookup
        // never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
