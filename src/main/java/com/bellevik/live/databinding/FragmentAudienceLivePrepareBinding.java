/*
 * Binds the fragment_audience_live_prepare layout to typed fields. Inflation never lets the
 * inflater attach the view; the root is added to the parent only on request, and the path always
 * finishes in bind. bind looks up each required child by ID in a fixed order, nesting each check
 * inside the previous one, and throws a NullPointerException naming the first absent ID. If all
 * are present, it passes the root and every found view to the private constructor. No public field
 * aliases the root, so it is reachable only through getRoot.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;

public final class FragmentAudienceLivePrepareBinding implements ViewBinding {
    /**
     * Group is a ConstraintLayout helper that applies its visibility and elevation to every view
     * it references, so one call on this field shows or hides them together.
     */
    public final Group groupLiveIds;
    /**
     * The inflated root, cast at the return in bind. Unlike constaintRoomInfo, it is never
     * searched for by ID.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so a binding exists only after bind has found every view. The parameter order must
     * stay in step with the argument list at the return in bind.
     */
    private FragmentAudienceLivePrepareBinding(
            ConstraintLayout rootView,
            ConstraintLayout constaintRoomInfo,
            EditText etRoomTitle,
            Flow flowBottom,
            Group groupLiveIds,
            ImageView ivBack,
            NewRoundImageView ivTeacherFace,
            LinearLayout lineAgreement,
            TextView tvAnchorLive,
            TextView tvBeautyFace,
            TextView tvLiveType,
            TextView tvPrivacy,
            TextView tvRoomTitle,
            TextView tvRotateCamera,
            TextView tvSelectStatus,
            TextView tvService,
            TextView tvTopicClassification) {
        // Most public fields assigned here are declared at the end of the class. Java allows final
        // fields anywhere in the body, and each must still be assigned exactly once in this
        // constructor or the class does not compile.
        this.rootView = rootView;
        this.constaintRoomInfo = constaintRoomInfo;
        this.etRoomTitle = etRoomTitle;
        this.flowBottom = flowBottom;
        this.groupLiveIds = groupLiveIds;
        this.ivBack = ivBack;
        this.ivTeacherFace = ivTeacherFace;
        this.lineAgreement = lineAgreement;
        this.tvAnchorLive = tvAnchorLive;
        this.tvBeautyFace = tvBeautyFace;
        this.tvLiveType = tvLiveType;
        this.tvPrivacy = tvPrivacy;
        this.tvRoomTitle = tvRoomTitle;
        this.tvRotateCamera = tvRotateCamera;
        this.tvSelectStatus = tvSelectStatus;
        this.tvService = tvService;
        this.tvTopicClassification = tvTopicClassification;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until the
     * caller attaches it with its own.
     */
    public static FragmentAudienceLivePrepareBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentAudienceLivePrepareBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not viewGroup, is returned for bind;
        // viewGroup is still used to build the root's LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.fragment_audience_live_prepare, viewGroup, false);
        // A null viewGroup with attachToParent true fails on addView. If bind then throws, the
        // root remains attached to viewGroup.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * view must be non-null and is searched recursively. Each result is cast to its field's type,
     * so a mismatched tag in the layout fails with ClassCastException at that lookup.
     */
    public static FragmentAudienceLivePrepareBinding bind(View view) {
        // Initialised to the first ID because a failed first lookup takes no else branch and goes
        // straight to the throw.
        int missingId = R.id.constaint_room_info;
        // This ConstraintLayout is a child found by ID, not the root, and it is the first
        // requirement checked.
        ConstraintLayout constaintRoomInfo = (ConstraintLayout) view.findViewById(R.id.constaint_room_info);
        if (constaintRoomInfo != null) {
            EditText etRoomTitle = (EditText) view.findViewById(R.id.et_room_title);
            if (etRoomTitle != null) {
                Flow flowBottom = (Flow) view.findViewById(R.id.flow_bottom);
                if (flowBottom != null) {
                    Group groupLiveIds = (Group) view.findViewById(R.id.group_live_ids);
                    if (groupLiveIds != null) {
                        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
                        if (ivBack != null) {
                            // App image view type; the layout must declare this class or a
                            // subclass of it under iv_teacher_face.
                            NewRoundImageView ivTeacherFace = (NewRoundImageView) view.findViewById(R.id.iv_teacher_face);
                            if (ivTeacherFace != null) {
                                LinearLayout lineAgreement = (LinearLayout) view.findViewById(R.id.line_agreement);
                                if (lineAgreement != null) {
                                    TextView tvAnchorLive = (TextView) view.findViewById(R.id.tv_anchor_live);
                                    if (tvAnchorLive != null) {
                                        TextView tvBeautyFace = (TextView) view.findViewById(R.id.tv_beauty_face);
                                        if (tvBeautyFace != null) {
                                            TextView tvLiveType = (TextView) view.findViewById(R.id.tv_live_type);
                                            if (tvLiveType != null) {
                                                TextView tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);
                                                if (tvPrivacy != null) {
                                                    TextView tvRoomTitle = (TextView) view.findViewById(R.id.tv_room_title);
                                                    if (tvRoomTitle != null) {
                                                        TextView tvRotateCamera = (TextView) view.findViewById(R.id.tv_rotate_camera);
                                                        if (tvRotateCamera != null) {
                                                            TextView tvSelectStatus = (TextView) view.findViewById(R.id.tv_select_status);
                                                            if (tvSelectStatus != null) {
                                                                TextView tvService = (TextView) view.findViewById(R.id.tv_service);
                                                                if (tvService != null) {
                                                                    TextView tvTopicClassification = (TextView) view.findViewById(R.id.tv_topic_classification);
                                                                    if (tvTopicClassification != null) {
                                                                        // Reached only when every nested check passed. The
                                                                        // root is cast only here, so a root that is not a
                                                                        // ConstraintLayout fails with ClassCastException
                                                                        // after all children were found.
                                                                        return new FragmentAudienceLivePrepareBinding((ConstraintLayout) view, constaintRoomInfo, etRoomTitle, flowBottom, groupLiveIds, ivBack, ivTeacherFace, lineAgreement, tvAnchorLive, tvBeautyFace, tvLiveType, tvPrivacy, tvRoomTitle, tvRotateCamera, tvSelectStatus, tvService, tvTopicClassification);
                                                                    }
                                                                    // No else on the innermost if: a null
                                                                    // tv_topic_classification falls through to this line
                                                                    // and then out to the throw.
                                                                    missingId = R.id.tv_topic_classification;
                                                                } else {
                                                                    missingId = R.id.tv_service;
                                                                }
                                                            } else {
                                                                missingId = R.id.tv_select_status;
                                                            }
                                                        } else {
                                                            missingId = R.id.tv_rotate_camera;
                                                        }
                                                    } else {
                                                        missingId = R.id.tv_room_title;
                                                    }
                                                } else {
                                                    missingId = R.id.tv_privacy;
                                                }
                                            } else {
                                                missingId = R.id.tv_live_type;
                                            }
                                        } else {
                                            missingId = R.id.tv_beauty_face;
                                        }
                                    } else {
                                        // Worked case: with every view through line_agreement
                                        // present and tv_anchor_live absent, this branch records
                                        // its ID, and the eight lookups after it never run.
                                        missingId = R.id.tv_anchor_live;
                                    }
                                } else {
                                    missingId = R.id.line_agreement;
                                }
                            } else {
                                missingId = R.id.iv_teacher_face;
                            }
                        } else {
                            missingId = R.id.iv_back;
                        }
                    } else {
                        missingId = R.id.group_live_ids;
                    }
                } else {
                    missingId = R.id.flow_bottom;
                }
            } else {
                missingId = R.id.et_room_title;
            }
        }
        // Single failure exit; getResourceName gives missingId in package:id/entry form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Covariant override: callers receive a ConstraintLayout rather than a plain View.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The field name follows the ID constaint_room_info as spelled.
     */
    public final ConstraintLayout constaintRoomInfo;
    public final EditText etRoomTitle;
    public final Flow flowBottom;
    public final ImageView ivBack;
    public final NewRoundImageView ivTeacherFace;
    public final LinearLayout lineAgreement;
    public final TextView tvAnchorLive;
    public final TextView tvBeautyFace;
    public final TextView tvLiveType;
    public final TextView tvPrivacy;
    public final TextView tvRoomTitle;
    public final TextView tvRotateCamera;
    public final TextView tvSelectStatus;
    public final TextView tvService;
    public final TextView tvTopicClassification;
}
