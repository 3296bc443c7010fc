/*
 * Wraps an inflated fragment_anchor_liveing layout and exposes its required child views as typed
 * public final fields. A binding is built either through one of the inflate overloads, which end
 * in bind, or by passing an already inflated root straight to bind. bind looks up every view by ID
 * in a fixed order and stops at the first one it cannot find. It then throws with that ID's
 * resource name, so the private constructor runs only when every lookup has succeeded. After
 * construction every field and the root returned by getRoot stay fixed for the life of the
 * binding.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.widget.AudiencesAvatarView;
import com.bellevik.live.widget.FadingEdgeTopRecyclerView;

/**
 * Instances come only from bind, because the constructor is private. The binding holds strong
 * references to every bound view, so the whole hierarchy stays reachable for as long as the
 * binding itself is referenced.
 */
public final class FragmentAnchorLiveingBinding implements ViewBinding {
    /**
     * Barrier is a ConstraintLayout helper that positions itself at the outermost edge of the
     * views it references. It is found by ID like any ordinary child and is non-null once bind
     * returns.
     */
    public final Barrier barrierGiftContainer;
    /**
     * Not looked up by ID: bind casts the root view itself into this field, so container and
     * getRoot() return the same ConstraintLayout object.
     */
    public final ConstraintLayout container;
    /**
     * Flow is a ConstraintLayout virtual helper that arranges its referenced views in a chain or
     * in wrapped rows. It is itself a View in the hierarchy, which is why findViewById can return
     * it.
     */
    public final Flow flowBottom;
    /**
     * Guidelines are invisible views that serve only as anchors for constraints. Keeping a
     * reference lets code reposition one at run time through Guideline's own setters.
     */
    public final Guideline glHorizontal;
    public final Guideline glVertical;
    public final Guideline guideGiftContainer;
    /**
     * Every ImageView field is bound with a plain ImageView cast, so any ImageView subclass
     * declared in the layout under that ID satisfies it.
     */
    public final ImageView ivChooseMusicRed;
    public final ImageView ivEndLive;
    public final ImageView ivEnterUserLevel;
    public final ImageView ivEnterUserRole;
    public final ImageView ivLecturerAvatar;
    public final LinearLayout layAudience;
    public final FrameLayout layChat;
    public final LinearLayout layEnterRoomCell;
    public final LinearLayout layEnterRoomContainer;
    public final LinearLayout layGiftContainer;
    public final ConstraintLayout layLecturerInfo;
    public final LinearLayout layUpgradeContainer;
    /**
     * App view type: it is bound by a checked cast, so a layout declaring an unrelated class under
     * ls_audiences makes bind throw ClassCastException at this lookup.
     */
    public final AudiencesAvatarView lsAudiences;
    public final LinearLayout rightContainer;
    /**
     * Also an app view type; the layout must declare this class or a subclass of it under rv_chat,
     * or the cast in bind fails.
     */
    public final FadingEdgeTopRecyclerView rvChat;
    /**
     * Space draws nothing, but it is required like every other field, so removing it from the
     * layout makes bind throw.
     */
    public final Space space;
    /**
     * Same object as container. It is reachable only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView tvAudiencesNum;
    public final TextView tvEnterUserName;
    public final TextView tvFunCamera;
    public final TextView tvFunLinkMic;
    public final TextView tvFunMusic;
    public final TextView tvFunPk;
    public final TextView tvFunShare;
    public final TextView tvLecturerName;
    public final TextView tvLecturerProfession;
    public final TextView tvLinkMicHangUp;
    public final TextView tvMoreInfo;

    /**
     * Parameter order must match the argument list built at the return in bind, so adding or
     * removing a view means changing both places together.
     */
    private FragmentAnchorLiveingBinding(
            ConstraintLayout rootView,
            Barrier barrierGiftContainer,
            ConstraintLayout container,
            Flow flowBottom,
            Guideline glHorizontal,
            Guideline glVertical,
            Guideline guideGiftContainer,
            ImageView ivChooseMusicRed,
            ImageView ivEndLive,
            ImageView ivEnterUserLevel,
            ImageView ivEnterUserRole,
            ImageView ivLecturerAvatar,
            LinearLayout layAudience,
            FrameLayout layChat,
            LinearLayout layEnterRoomCell,
            LinearLayout layEnterRoomContainer,
            LinearLayout layGiftContainer,
            ConstraintLayout layLecturerInfo,
            LinearLayout layUpgradeContainer,
            AudiencesAvatarView lsAudiences,
            LinearLayout rightContainer,
            FadingEdgeTopRecyclerView rvChat,
            Space space,
            TextView tvAudiencesNum,
            TextView tvEnterUserName,
            TextView tvFunCamera,
            TextView tvFunLinkMic,
            TextView tvFunMusic,
            TextView tvFunPk,
            TextView tvFunShare,
            TextView tvLecturerName,
            TextView tvLecturerProfession,
            TextView tvLinkMicHangUp,
            TextView tvMoreInfo) {
        // Plain assignments with no checks: bind, the only caller, passes only values it has
        // already tested for null.
        this.rootView = rootView;
        this.barrierGiftContainer = barrierGiftContainer;
        this.container = container;
        this.flowBottom = flowBottom;
        this.glHorizontal = glHorizontal;
        this.glVertical = glVertical;
        this.guideGiftContainer = guideGiftContainer;
        this.ivChooseMusicRed = ivChooseMusicRed;
        this.ivEndLive = ivEndLive;
        this.ivEnterUserLevel = ivEnterUserLevel;
        this.ivEnterUserRole = ivEnterUserRole;
        this.ivLecturerAvatar = ivLecturerAvatar;
        this.layAudience = layAudience;
        this.layChat = layChat;
        this.layEnterRoomCell = layEnterRoomCell;
        this.layEnterRoomContainer = layEnterRoomContainer;
        this.layGiftContainer = layGiftContainer;
        this.layLecturerInfo = layLecturerInfo;
        this.layUpgradeContainer = layUpgradeContainer;
        this.lsAudiences = lsAudiences;
        this.rightContainer = rightContainer;
        this.rvChat = rvChat;
        this.space = space;
        this.tvAudiencesNum = tvAudiencesNum;
        this.tvEnterUserName = tvEnterUserName;
        this.tvFunCamera = tvFunCamera;
        this.tvFunLinkMic = tvFunLinkMic;
        this.tvFunMusic = tvFunMusic;
        this.tvFunPk = tvFunPk;
        this.tvFunShare = tvFunShare;
        this.tvLecturerName = tvLecturerName;
        this.tvLecturerProfession = tvLecturerProfession;
        this.tvLinkMicHangUp = tvLinkMicHangUp;
        this.tvMoreInfo = tvMoreInfo;
    }

    /**
     * Inflates with no parent. With a null root, LayoutInflater does not turn the layout's root
     * layout_ attributes into LayoutParams, so the caller must supply params when it attaches the
     * view.
     */
    public static FragmentAnchorLiveingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout, attaches it only if asked, then binds it. Passing a parent with
     * attachToParent false returns a binding whose root is not yet in the parent, which suits code
     * that attaches the view itself later.
     */
    public static FragmentAnchorLiveingBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The parent still
        // supplies LayoutParams for the root, and inflate returns the new root rather than the
        // parent, which is the view bind has to receive.
        View inflate = layoutInflater.inflate(R.layout.fragment_anchor_liveing, viewGroup, false);
        // Attaching is done by hand after inflation. With attachToParent true the caller must pass
        // a non-null viewGroup, otherwise addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so if a required view is missing the exception is thrown
        // with the root already added to viewGroup.
        return bind(inflate);
    }

    /**
     * view must be non-null, since its first use is findViewById. Each lookup searches view and
     * all its descendants, returns the first match for the ID, and is then cast to the field's
     * declared type.
     */
    public static FragmentAnchorLiveingBinding bind(View view) {
        // Pre-set to the first ID checked because the outermost if has no else: if
        // barrier_gift_container is absent, control goes straight to the throw with this value.
        int missingId = R.id.barrier_gift_container;
        Barrier barrierGiftContainer = (Barrier) view.findViewById(R.id.barrier_gift_container);
        if (barrierGiftContainer != null) {
            // The root is cast, not searched for, and only after the barrier has been found. A
            // root that is not a ConstraintLayout throws ClassCastException here instead of the
            // NullPointerException below.
            ConstraintLayout container = (ConstraintLayout) view;
            // Each further check nests inside the previous one, so lookups stop at the first null
            // and no later ID is searched. Only that first missing ID is reported, even when
            // several views are absent.
            Flow flowBottom = (Flow) view.findViewById(R.id.flow_bottom);
            if (flowBottom != null) {
                Guideline glHorizontal = (Guideline) view.findViewById(R.id.gl_horizontal);
                if (glHorizontal != null) {
                    Guideline glVertical = (Guideline) view.findViewById(R.id.gl_vertical);
                    if (glVertical != null) {
                        Guideline guideGiftContainer = (Guideline) view.findViewById(R.id.guide_gift_container);
                        if (guideGiftContainer != null) {
                            ImageView ivChooseMusicRed = (ImageView) view.findViewById(R.id.iv_choose_music_red);
                            if (ivChooseMusicRed != null) {
                                ImageView ivEndLive = (ImageView) view.findViewById(R.id.iv_end_live);
                                if (ivEndLive != null) {
                                    ImageView ivEnterUserLevel = (ImageView) view.findViewById(R.id.iv_enter_user_level);
                                    if (ivEnterUserLevel != null) {
                                        ImageView ivEnterUserRole = (ImageView) view.findViewById(R.id.iv_enter_user_role);
                                        if (ivEnterUserRole != null) {
                                            ImageView ivLecturerAvatar = (ImageView) view.findViewById(R.id.iv_lecturer_avatar);
                                            if (ivLecturerAvatar != null) {
                                                LinearLayout layAudience = (LinearLayout) view.findViewById(R.id.lay_audience);
                                                if (layAudience != null) {
                                                    FrameLayout layChat = (FrameLayout) view.findViewById(R.id.lay_chat);
                                                    if (layChat != null) {
                                                        LinearLayout layEnterRoomCell = (LinearLayout) view.findViewById(R.id.lay_enter_room_cell);
                                                        if (layEnterRoomCell != null) {
                                                            LinearLayout layEnterRoomContainer = (LinearLayout) view.findViewById(R.id.lay_enter_room_container);
                                                            if (layEnterRoomContainer != null) {
                                                                LinearLayout layGiftContainer = (LinearLayout) view.findViewById(R.id.lay_gift_container);
                                                                if (layGiftContainer != null) {
                                                                    // A nested ConstraintLayout distinct from the root;
                                                                    // findViewById still reaches it because the search
                                                                    // is recursive through every level.
                                                                    ConstraintLayout layLecturerInfo = (ConstraintLayout) view.findViewById(R.id.lay_lecturer_info);
                                                                    if (layLecturerInfo != null) {
                                                                        LinearLayout layUpgradeContainer = (LinearLayout) view.findViewById(R.id.lay_upgrade_container);
                                                                        if (layUpgradeContainer != null) {
                                                                            AudiencesAvatarView lsAudiences = (AudiencesAvatarView) view.findViewById(R.id.ls_audiences);
                                                                            if (lsAudiences != null) {
                                                                                LinearLayout rightContainer = (LinearLayout) view.findViewById(R.id.right_container);
                                                                                if (rightContainer != null) {
                                                                                    FadingEdgeTopRecyclerView rvChat = (FadingEdgeTopRecyclerView) view.findViewById(R.id.rv_chat);
                                                                                    if (rvChat != null) {
                                                                                        Space space = (Space) view.findViewById(R.id.space);
                                                                                        if (space != null) {
                                                                                            TextView tvAudiencesNum = (TextView) view.findViewById(R.id.tv_audiences_num);
                                                                                            if (tvAudiencesNum != null) {
                                                                                                TextView tvEnterUserName = (TextView) view.findViewById(R.id.tv_enter_user_name);
                                                                                                if (tvEnterUserName != null) {
                                                                                                    TextView tvFunCamera = (TextView) view.findViewById(R.id.tv_fun_camera);
                                                                                                    if (tvFunCamera != null) {
                                                                                                        TextView tvFunLinkMic = (TextView) view.findViewById(R.id.tv_fun_link_mic);
                                                                                                        if (tvFunLinkMic != null) {
                                                                                                            TextView tvFunMusic = (TextView) view.findViewById(R.id.tv_fun_music);
                                                                                                            if (tvFunMusic != null) {
                                                                                                                TextView tvFunPk = (TextView) view.findViewById(R.id.tv_fun_pk);
                                                                                                                if (tvFunPk != null) {
                                                                                                                    TextView tvFunShare = (TextView) view.findViewById(R.id.tv_fun_share);
                                                                                                                    if (tvFunShare != null) {
                                                                                                                        TextView tvLecturerName = (TextView) view.findViewById(R.id.tv_lecturer_name);
                                                                                                                        if (tvLecturerName != null) {
                                                                                                                            TextView tvLecturerProfession = (TextView) view.findViewById(R.id.tv_lecturer_profession);
                                                                                                                            if (tvLecturerProfession != null) {
                                                                                                                                TextView tvLinkMicHangUp = (TextView) view.findViewById(R.id.tv_link_mic_hang_up);
                                                                                                                                if (tvLinkMicHangUp != null) {
                                                                                                                                    TextView tvMoreInfo = (TextView) view.findViewById(R.id.tv_more_info);
                                                                                                                                    if (tvMoreInfo != null) {
                                                                                                                                        // Reached only when every lookup returned non-null.
                                                                                                                                        // view is passed twice, as rootView and through
                                                                                                                                        // container, so both fields refer to one object.
                                                                                                                                        return new FragmentAnchorLiveingBinding((ConstraintLayout) view, barrierGiftContainer, container, flowBottom, glHorizontal, glVertical, guideGiftContainer, ivChooseMusicRed, ivEndLive, ivEnterUserLevel, ivEnterUserRole, ivLecturerAvatar, layAudience, layChat, layEnterRoomCell, layEnterRoomContainer, layGiftContainer, layLecturerInfo, layUpgradeContainer, lsAudiences, rightContainer, rvChat, space, tvAudiencesNum, tvEnterUserName, tvFunCamera, tvFunLinkMic, tvFunMusic, tvFunPk, tvFunShare, tvLecturerName, tvLecturerProfession, tvLinkMicHangUp, tvMoreInfo);
                                                                                                                                    }
                                                                                                                                    // The innermost if has no else, so a null
                                                                                                                                    // tv_more_info falls out of it to this line and then
                                                                                                                                    // through every enclosing block to the throw.
                                                                                                                                    missingId = R.id.tv_more_info;
                                                                                                                                } else {
                                                                                                                                    missingId = R.id.tv_link_mic_hang_up;
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                missingId = R.id.tv_lecturer_profession;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            missingId = R.id.tv_lecturer_name;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        missingId = R.id.tv_fun_share;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    missingId = R.id.tv_fun_pk;
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Same pattern as every other else here: it records
                                                                                                                // which ID failed, skips all later lookups and leads
                                                                                                                // only to the throw.
                                                                                                                missingId = R.id.tv_fun_music;
                                                                                                            }
                                                                                                        } else {
                                                                                                            missingId = R.id.tv_fun_link_mic;
                                                                                                        }
                                                                                                    } else {
                                                                                                        missingId = R.id.tv_fun_camera;
                                                                                                    }
                                                                                                } else {
                                                                                                    missingId = R.id.tv_enter_user_name;
                                                                                                }
                                                                                            } else {
                                                                                                missingId = R.id.tv_audiences_num;
                                                                                            }
                                                                                        } else {
                                                                                            missingId = R.id.space;
                                                                                        }
                                                                                    } else {
                                                                                        missingId = R.id.rv_chat;
                                                                                    }
                                                                                } else {
                                                                                    missingId = R.id.right_container;
                                                                                }
                                                                            } else {
                                                                                missingId = R.id.ls_audiences;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.lay_upgrade_container;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.lay_lecturer_info;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.lay_gift_container;
                                                                }
                                                            } else {
                                                                missingId = R.id.lay_enter_room_container;
                                                            }
                                                        } else {
                                                            missingId = R.id.lay_enter_room_cell;
                                                        }
                                                    } else {
                                                        // Worked case: if every view through lay_audience is
                                                        // found but lay_chat is not, this branch stores
                                                        // R.id.lay_chat. rv_chat and all later IDs are never
                                                        // searched, and the exception names lay_chat.
                                                        missingId = R.id.lay_chat;
                                                    }
                                                } else {
                                                    missingId = R.id.lay_audience;
                                                }
                                            } else {
                                                missingId = R.id.iv_lecturer_avatar;
                                            }
                                        } else {
                                            missingId = R.id.iv_enter_user_role;
                                        }
                                    } else {
                                        missingId = R.id.iv_enter_user_level;
                                    }
                                } else {
                                    missingId = R.id.iv_end_live;
                                }
                            } else {
                                missingId = R.id.iv_choose_music_red;
                            }
                        } else {
                            missingId = R.id.guide_gift_container;
                        }
                    } else {
                        missingId = R.id.gl_vertical;
                    }
                } else {
                    missingId = R.id.gl_horizontal;
                }
            } else {
                // Reaching this branch means the root cast above succeeded, so the root is a
                // ConstraintLayout that lacks flow_bottom.
                missingId = R.id.flow_bottom;
            }
        }
        // Single exit for every failure. getResourceName turns the int ID into the
        // package:type/entry form, so a missing tv_fun_music yields a message ending in
        // id/tv_fun_music.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
     * without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the view originally handed to bind, not any child found by ID.
        return this.rootView;
    }
}
