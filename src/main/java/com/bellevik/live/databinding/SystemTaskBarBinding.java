/*
 * Binds a layout with a RelativeLayout root holding one icon, three numbered icons, three item
 * containers, a setting image and three numbered titles. inflate builds the views and hands the
 * root to bind, which finds each child by ID and returns a binding only when all eleven are
 * present. The first missing child stops the lookup and raises a NullPointerException naming that
 * view's resource.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class SystemTaskBarBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot as the RelativeLayout type, so callers get the
     * concrete layout class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final LinearLayout llItem1;

    @NonNull
    public final LinearLayout llItem2;

    @NonNull
    public final LinearLayout llItem3;

    @NonNull
    public final ImageView rightSetting;

    @NonNull
    public final TextView title1;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView title3;

    /**
     * Only bind calls this, after confirming every view is non-null, which is what makes the
     * NonNull fields hold.
     */
    private SystemTaskBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
            @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
            @NonNull LinearLayout llItem3, @NonNull ImageView rightSetting,
            @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3) {
        this.rootView = rootView;
        this.icon = icon;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.llItem1 = llItem1;
        this.llItem2 = llItem2;
        this.llItem3 = llItem3;
        this.rightSetting = rightSetting;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemTaskBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is created detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemTaskBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the layout root. addView follows only on
        // request, and then parent must not be null.
        View root = inflater.inflate(R.layout.system_task_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SystemTaskBarBinding bind(@NonNull View rootView) {
        // id always holds the ID of the view being looked up, so after a break it names the one
        // that was missing.
        int id;
        // Each failed lookup breaks out of this block to the error path. Control cannot fall off
        // the block's end because the block ends in a return.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_1;
            ImageView icon1 = rootView.findViewById(id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon_2;
            ImageView icon2 = rootView.findViewById(id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon_3;
            ImageView icon3 = rootView.findViewById(id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.ll_item1;
            LinearLayout llItem1 = rootView.findViewById(id);
            if (llItem1 == null) {
                break missingId;
            }

            id = R.id.ll_item2;
            LinearLayout llItem2 = rootView.findViewById(id);
            if (llItem2 == null) {
                break missingId;
            }

            id = R.id.ll_item3;
            LinearLayout llItem3 = rootView.findViewById(id);
            if (llItem3 == null) {
                break missingId;
            }

            id = R.id.right_setting;
            ImageView rightSetting = rootView.findViewById(id);
            if (rightSetting == null) {
                break missingId;
            }

            id = R.id.title_1;
            TextView title1 = rootView.findViewById(id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title_2;
            TextView title2 = rootView.findViewById(id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title_3;
            TextView title3 = rootView.findViewById(id);
            if (title3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new SystemTaskBarBinding((RelativeLayout) rootView, icon, icon1, icon2, icon3,
                    llItem1, llItem2, llItem3, rightSetting, title1, title2, title3);
        }
        // getResourceName gives the full package:type/entry name, for example a string ending in
        // id/icon_2 when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
