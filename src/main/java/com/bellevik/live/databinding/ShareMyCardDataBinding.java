/*
 * Wraps the share_my_card_data layout, a ConstraintLayout root with text views for name, time and
 * study figures, logo images, a RoundImageView picture and two inner containers, so code filling
 * the card gets typed fields. inflate loads the layout and hands the root to bind. bind resolves
 * fourteen views one by one and builds the instance only when all are present. The public fields
 * are final and set once in the private constructor, and getRoot returns the whole tree.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;

public final class ShareMyCardDataBinding implements ViewBinding {
    public final TextView appName;
    public final TextView downDesc;
    /**
     * Declared as the app's RoundImageView, so the element with id iv_share_user_pic must be that
     * class or a subclass for bind's cast to pass.
     */
    public final RoundImageView ivShareUserPic;
    public final ImageView logo;
    /**
     * Private root, exposed as ConstraintLayout through getRoot. shareTopContainer is a separate
     * ConstraintLayout found by id inside it.
     */
    private final ConstraintLayout rootView;
    public final TextView reportDesc;
    public final LinearLayout shareMidContainer;
    public final ConstraintLayout shareTopContainer;
    public final TextView slogan;
    public final ImageView topLogo;
    public final TextView tvName;
    public final TextView tvShareTime;
    public final TextView tvStudyNumber;
    public final TextView tvTodayStudy;
    public final TextView tvWeekStudy;

    /**
     * Only bind calls this, and only after every argument has been checked non-null, which is why
     * no field is ever null.
     */
    private ShareMyCardDataBinding(ConstraintLayout rootView, TextView appName, TextView downDesc, RoundImageView ivShareUserPic, ImageView logo, TextView reportDesc, LinearLayout shareMidContainer, ConstraintLayout shareTopContainer, TextView slogan, ImageView topLogo, TextView tvName, TextView tvShareTime, TextView tvStudyNumber, TextView tvTodayStudy, TextView tvWeekStudy) {
        this.rootView = rootView;
        this.appName = appName;
        this.downDesc = downDesc;
        this.ivShareUserPic = ivShareUserPic;
        this.logo = logo;
        this.reportDesc = reportDesc;
        this.shareMidContainer = shareMidContainer;
        this.shareTopContainer = shareTopContainer;
        this.slogan = slogan;
        this.topLogo = topLogo;
        this.tvName = tvName;
        this.tvShareTime = tvShareTime;
        this.tvStudyNumber = tvStudyNumber;
        this.tvTodayStudy = tvTodayStudy;
        this.tvWeekStudy = tvWeekStudy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root's layout_ width and height attributes are not applied until the
     * root is added to a container that generates layout parameters.
     */
    public static ShareMyCardDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build layout parameters for the root from its layout_
     * attributes, even when attachToParent is false and the caller adds the view later.
     */
    public static ShareMyCardDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_my_card_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareMyCardDataBinding bind(View rootView) {
        // The chain follows the field list, and id is reassigned before every lookup so the
        // exception identifies the first absent view. For example, if tv_share_time is missing, id
        // is R.id.tv_share_time and tv_study_number, tv_today_study and tv_week_study are never
        // searched.
        int id = R.id.app_name;
        TextView appName = (TextView) rootView.findViewById(R.id.app_name);
        if (appName != null) {
            id = R.id.down_desc;
            TextView downDesc = (TextView) rootView.findViewById(R.id.down_desc);
            if (downDesc != null) {
                id = R.id.iv_share_user_pic;
                // A view with this id that is not a RoundImageView throws ClassCastException here
                // instead of the missing-view exception.
                RoundImageView ivShareUserPic = (RoundImageView) rootView.findViewById(R.id.iv_share_user_pic);
                if (ivShareUserPic != null) {
                    id = R.id.logo;
                    ImageView logo = (ImageView) rootView.findViewById(R.id.logo);
                    if (logo != null) {
                        id = R.id.report_desc;
                        TextView reportDesc = (TextView) rootView.findViewById(R.id.report_desc);
                        if (reportDesc != null) {
                            id = R.id.share_mid_container;
                            LinearLayout shareMidContainer = (LinearLayout) rootView.findViewById(R.id.share_mid_container);
                            if (shareMidContainer != null) {
                                id = R.id.share_top_container;
                                // This nested ConstraintLayout is looked up by id; if the view has
                                // another type, the cast throws.
                                ConstraintLayout shareTopContainer = (ConstraintLayout) rootView.findViewById(R.id.share_top_container);
                                if (shareTopContainer != null) {
                                    id = R.id.slogan;
                                    TextView slogan = (TextView) rootView.findViewById(R.id.slogan);
                                    if (slogan != null) {
                                        id = R.id.top_logo;
                                        ImageView topLogo = (ImageView) rootView.findViewById(R.id.top_logo);
                                        if (topLogo != null) {
                                            id = R.id.tv_name;
                                            TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
                                            if (tvName != null) {
                                                id = R.id.tv_share_time;
                                                TextView tvShareTime = (TextView) rootView.findViewById(R.id.tv_share_time);
                                                if (tvShareTime != null) {
                                                    id = R.id.tv_study_number;
                                                    TextView tvStudyNumber = (TextView) rootView.findViewById(R.id.tv_study_number);
                                                    if (tvStudyNumber != null) {
                                                        id = R.id.tv_today_study;
                                                        TextView tvTodayStudy = (TextView) rootView.findViewById(R.id.tv_today_study);
                                                        if (tvTodayStudy != null) {
                                                            id = R.id.tv_week_study;
                                                            TextView tvWeekStudy = (TextView) rootView.findViewById(R.id.tv_week_study);
                                                            if (tvWeekStudy != null) {
                                                                // All fourteen views are present. The root cast
                                                                // makes ConstraintLayout a requirement for the
                                                                // layout's top element.
                                                                return new ShareMyCardDataBinding((ConstraintLayout) rootView, appName, downDesc, ivShareUserPic, logo, reportDesc, shareMidContainer, shareTopContainer, slogan, topLogo, tvName, tvShareTime, tvStudyNumber, tvTodayStudy, tvWeekStudy);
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
        // The message is the fixed prefix followed by the resource name that getResourceName
        // returns for id, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
