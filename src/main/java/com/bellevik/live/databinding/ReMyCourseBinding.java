/*
 * Wraps the re_my_course layout, whose root is a RelativeLayout holding an image and two text
 * views. inflate loads R.layout.re_my_course and bind collects the three views, throwing instead
 * of returning a partial binding when one is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ReMyCourseBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivUserPic;
    public final TextView tvAttention;
    public final TextView tvMyCourse;

    private ReMyCourseBinding(RelativeLayout rootView, ImageView ivUserPic, TextView tvAttention, TextView tvMyCourse) {
        this.rootView = rootView;
        this.ivUserPic = ivUserPic;
        this.tvAttention = tvAttention;
        this.tvMyCourse = tvMyCourse;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ReMyCourseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReMyCourseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false means the returned view is the inflated root itself rather
        // than the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.re_my_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReMyCourseBinding bind(View rootView) {
        int id = R.id.iv_user_pic;
        // findViewById searches rootView and all its descendants, so each view may sit at any
        // depth. The first null leaves id naming that view for the exception message.
        ImageView ivUserPic = (ImageView) rootView.findViewById(R.id.iv_user_pic);
        if (ivUserPic != null) {
            id = R.id.tv_attention;
            TextView tvAttention = (TextView) rootView.findViewById(R.id.tv_attention);
            if (tvAttention != null) {
                id = R.id.tv_my_course;
                TextView tvMyCourse = (TextView) rootView.findViewById(R.id.tv_my_course);
                if (tvMyCourse != null) {
                    // The root is cast to RelativeLayout, which throws ClassCastException if bind
                    // is given another view type.
                    return new ReMyCourseBinding((RelativeLayout) rootView, ivUserPic, tvAttention, tvMyCourse);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
