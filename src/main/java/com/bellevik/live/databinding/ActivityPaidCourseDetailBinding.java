/*
 * Binds the paid-course detail layout, a LinearLayout root holding a collapsing app bar, cover
 * images, course text, action labels, a MagicIndicator tab strip and a ViewPager2. The inflate
 * overloads create the tree and pass it to bind, which resolves sixteen children by ID and stores
 * them in public final fields of one immutable holder. bind also accepts a tree inflated
 * elsewhere, as long as it holds every ID. Lookups run in a fixed order, and the first absent ID
 * ends binding with an exception naming it. Fields are typed exactly as the layout declares them,
 * so changing a widget's class in the layout means changing it here too.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bellevik.live.R;
import com.bellevik.live.widget.RoundImageView;
import com.bellevik.live.widget.RoundTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPaidCourseDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivBlurBg;

    @NonNull
    public final RoundImageView ivImage;

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final ImageView ivSlide;

    /**
     * A MagicIndicator, not a Material TabLayout, so tab setup goes through that library's
     * navigator API; the field name does not reflect the type.
     */
    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView tvBuyCourse;

    @NonNull
    public final RoundTextView tvLevelDesc;

    @NonNull
    public final TextView tvPostWork;

    @NonNull
    public final TextView tvShare;

    /**
     * Held as RadioButton widgets despite the tv prefix, so checked state is available on them as
     * well as text.
     */
    @NonNull
    public final RadioButton tvSignUpNum;

    @NonNull
    public final RadioButton tvSubjectDate;

    @NonNull
    public final TextView tvSubjectName;

    /**
     * The pager shown under the tab strip; this class sets no adapter, and linking it to tabLayout
     * is left to the caller.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private, so instances come only from bind with all sixteen views found.
     */
    private ActivityPaidCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
                                            @NonNull ImageView ivBlurBg, @NonNull RoundImageView ivImage,
                                            @NonNull ImageView ivLeftBack, @NonNull ImageView ivSlide,
                                            @NonNull MagicIndicator tabLayout, @NonNull Toolbar toolBar,
                                            @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvBuyCourse,
                                            @NonNull RoundTextView tvLevelDesc, @NonNull TextView tvPostWork,
                                            @NonNull TextView tvShare, @NonNull RadioButton tvSignUpNum,
                                            @NonNull RadioButton tvSubjectDate, @NonNull TextView tvSubjectName,
                                            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivBlurBg = ivBlurBg;
        this.ivImage = ivImage;
        this.ivLeftBack = ivLeftBack;
        this.ivSlide = ivSlide;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.toolbarLayout = toolbarLayout;
        this.tvBuyCourse = tvBuyCourse;
        this.tvLevelDesc = tvLevelDesc;
        this.tvPostWork = tvPostWork;
        this.tvShare = tvShare;
        this.tvSignUpNum = tvSignUpNum;
        this.tvSubjectDate = tvSubjectDate;
        this.tvSubjectName = tvSubjectName;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaidCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() itself, for example as an
        // activity's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaidCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds to parent only on request, so the binding's root is always
        // this layout, never the parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_paid_course_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaidCourseDetailBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out here with id holding the failing ID; the block ends in a
        // return, so the code after it runs only on failure.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.iv_blur_bg;
            ImageView ivBlurBg = rootView.findViewById(id);
            if (ivBlurBg == null) {
                break missingId;
            }

            // findViewById's generic result is cast to the variable's type, so a view of another
            // class under iv_image throws ClassCastException here instead of being reported as
            // missing.
            id = R.id.iv_image;
            RoundImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = rootView.findViewById(id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.iv_slide;
            ImageView ivSlide = rootView.findViewById(id);
            if (ivSlide == null) {
                break missingId;
            }

            // Must resolve to a MagicIndicator for the same cast reason.
            id = R.id.tab_layout;
            MagicIndicator tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_buy_course;
            TextView tvBuyCourse = rootView.findViewById(id);
            if (tvBuyCourse == null) {
                break missingId;
            }

            id = R.id.tv_level_desc;
            RoundTextView tvLevelDesc = rootView.findViewById(id);
            if (tvLevelDesc == null) {
                break missingId;
            }

            id = R.id.tv_post_work;
            TextView tvPostWork = rootView.findViewById(id);
            if (tvPostWork == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = rootView.findViewById(id);
            if (tvShare == null) {
                break missingId;
            }

            // These two IDs must be RadioButton widgets in the layout, or the assignment's cast
            // fails.
            id = R.id.tv_sign_up_num;
            RadioButton tvSignUpNum = rootView.findViewById(id);
            if (tvSignUpNum == null) {
                break missingId;
            }

            id = R.id.tv_subject_date;
            RadioButton tvSubjectDate = rootView.findViewById(id);
            if (tvSubjectDate == null) {
                break missingId;
            }

            id = R.id.tv_subject_name;
            TextView tvSubjectName = rootView.findViewById(id);
            if (tvSubjectName == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups succeed, so a missing child
            // is reported before a wrong root type.
            return new ActivityPaidCourseDetailBinding((LinearLayout) rootView, appBar, ivBlurBg, ivImage, ivLeftBack,
                    ivSlide, tabLayout, toolBar, toolbarLayout, tvBuyCourse, tvLevelDesc, tvPostWork, tvShare,
                    tvSignUpNum, tvSubjectDate, tvSubjectName, viewPager2);
        }
        // The ID left by the failing break is turned into a readable resource name, so the error
        // names the exact view, for example one ending in ":id/view_pager2".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
