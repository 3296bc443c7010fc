/*
 * Binds the fragment_price_setting layout, two edit fields, three Flow helpers and eight text
 * views under a ConstraintLayout root, each exposed as a final typed field. The inflate overloads
 * build the tree and call bind. bind resolves all thirteen ids in a fixed order and returns an
 * instance only when every one is found; otherwise it throws, naming the first absent id. Callers
 * reach the views through these fields, and the class holds no other state.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentPriceSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText etBuyNum;
    @NonNull
    public final EditText etPrice;
    @NonNull
    public final Flow flow;
    @NonNull
    public final Flow flowPeopleSet;
    @NonNull
    public final Flow flowPriceSet;
    @NonNull
    public final TextView tvCoursePrice;
    @NonNull
    public final TextView tvCreateCourse;
    @NonNull
    public final TextView tvMaxPeople;
    @NonNull
    public final TextView tvPeopleDesc;
    @NonNull
    public final TextView tvPeopleSet;
    @NonNull
    public final TextView tvPriceDesc;
    @NonNull
    public final TextView tvPriceTitle;
    @NonNull
    public final TextView tvSeeSample;

    /**
     * Parameter order mirrors the lookup order in bind. Because the constructor is private and
     * called only from bind, every instance has all thirteen views set.
     */
    private FragmentPriceSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etBuyNum, @NonNull EditText etPrice, @NonNull Flow flow,
            @NonNull Flow flowPeopleSet, @NonNull Flow flowPriceSet,
            @NonNull TextView tvCoursePrice, @NonNull TextView tvCreateCourse,
            @NonNull TextView tvMaxPeople, @NonNull TextView tvPeopleDesc,
            @NonNull TextView tvPeopleSet, @NonNull TextView tvPriceDesc,
            @NonNull TextView tvPriceTitle, @NonNull TextView tvSeeSample) {
        this.rootView = rootView;
        this.etBuyNum = etBuyNum;
        this.etPrice = etPrice;
        this.flow = flow;
        this.flowPeopleSet = flowPeopleSet;
        this.flowPriceSet = flowPriceSet;
        this.tvCoursePrice = tvCoursePrice;
        this.tvCreateCourse = tvCreateCourse;
        this.tvMaxPeople = tvMaxPeople;
        this.tvPeopleDesc = tvPeopleDesc;
        this.tvPeopleSet = tvPeopleSet;
        this.tvPriceDesc = tvPriceDesc;
        this.tvPriceTitle = tvPriceTitle;
        this.tvSeeSample = tvSeeSample;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPriceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params, while attachment stays
        // under the flag below.
        View root = inflater.inflate(R.layout.fragment_price_setting, parent, false);
        // Callers passing true must also pass a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPriceSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The labeled block gives one exit for all thirteen checks. Each null result breaks out
        // with id still set to that lookup, so the message names the first missing view and later
        // ids are never searched. For example, if etBuyNum and etPrice are found but flow is not,
        // id is R.id.flow.
        missingId: {
            id = R.id.et_buy_num;
            EditText etBuyNum = rootView.findViewById(id);
            if (etBuyNum == null) {
                break missingId;
            }

            id = R.id.et_price;
            EditText etPrice = rootView.findViewById(id);
            if (etPrice == null) {
                break missingId;
            }

            id = R.id.flow;
            // Flow is a ConstraintLayout helper; it is found by id like any other view and must be
            // present.
            Flow flow = rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.flow_people_set;
            Flow flowPeopleSet = rootView.findViewById(id);
            if (flowPeopleSet == null) {
                break missingId;
            }

            id = R.id.flow_price_set;
            Flow flowPriceSet = rootView.findViewById(id);
            if (flowPriceSet == null) {
                break missingId;
            }

            id = R.id.tv_course_price;
            TextView tvCoursePrice = rootView.findViewById(id);
            if (tvCoursePrice == null) {
                break missingId;
            }

            id = R.id.tv_create_course;
            TextView tvCreateCourse = rootView.findViewById(id);
            if (tvCreateCourse == null) {
                break missingId;
            }

            id = R.id.tv_max_people;
            TextView tvMaxPeople = rootView.findViewById(id);
            if (tvMaxPeople == null) {
                break missingId;
            }

            id = R.id.tv_people_desc;
            TextView tvPeopleDesc = rootView.findViewById(id);
            if (tvPeopleDesc == null) {
                break missingId;
            }

            id = R.id.tv_people_set;
            TextView tvPeopleSet = rootView.findViewById(id);
            if (tvPeopleSet == null) {
                break missingId;
            }

            id = R.id.tv_price_desc;
            TextView tvPriceDesc = rootView.findViewById(id);
            if (tvPriceDesc == null) {
                break missingId;
            }

            id = R.id.tv_price_title;
            TextView tvPriceTitle = rootView.findViewById(id);
            if (tvPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_see_sample;
            TextView tvSeeSample = rootView.findViewById(id);
            if (tvSeeSample == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Otherwise
            // ClassCastException is thrown here instead of the missing-view exception.
            return new FragmentPriceSettingBinding((ConstraintLayout) rootView, etBuyNum, etPrice,
                    flow, flowPeopleSet, flowPriceSet, tvCoursePrice, tvCreateCourse, tvMaxPeople,
                    tvPeopleDesc, tvPeopleSet, tvPriceDesc, tvPriceTitle, tvSeeSample);
        }
        // getResourceName expands the failed id to its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing-view signal is a NullPointerException, so a caller that wants to catch it
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
