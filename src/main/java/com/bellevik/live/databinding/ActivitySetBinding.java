/*
 * Binds the settings layout: a LinearLayout root with a SwitchCompat toggle, three ImageText rows
 * and an included title bar. The inflate overloads create the tree and pass it to bind. bind
 * resolves each child by ID in a fixed order and wraps the title bar in its own TitleBarBinding.
 * The first absent ID ends binding with an exception naming it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.ImageText;

public final class ActivitySetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwitchCompat btnSwitch;

    /**
     * ImageText rows; the layout must use that class for these IDs, or the casts in bind throw
     * ClassCastException.
     */
    @NonNull
    public final ImageText itAboutMe;

    @NonNull
    public final ImageText itAccountSafety;

    @NonNull
    public final ImageText itCheckVersion;

    /**
     * Nested binding for the included title bar, built from the view under R.id.my_set_title.
     */
    @NonNull
    public final TitleBarBinding mySetTitle;

    /**
     * Private, so instances come only from bind with every child found.
     */
    private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat btnSwitch,
                               @NonNull ImageText itAboutMe, @NonNull ImageText itAccountSafety,
                               @NonNull ImageText itCheckVersion, @NonNull TitleBarBinding mySetTitle) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.itAboutMe = itAboutMe;
        this.itAccountSafety = itAccountSafety;
        this.itCheckVersion = itCheckVersion;
        this.mySetTitle = mySetTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates detached and attaches only when asked, so the returned root is this layout;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks here with id holding the failing ID; the block ends in a
        // return, so the code after it runs only on failure.
        missingId: {
            id = R.id.btn_switch;
            SwitchCompat btnSwitch = rootView.findViewById(id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.it_about_me;
            ImageText itAboutMe = rootView.findViewById(id);
            if (itAboutMe == null) {
                break missingId;
            }

            id = R.id.it_account_safety;
            ImageText itAccountSafety = rootView.findViewById(id);
            if (itAccountSafety == null) {
                break missingId;
            }

            // The resource ID mixes cases, so layout and code must spell it exactly as
            // it_checkVersion.
            id = R.id.it_checkVersion;
            ImageText itCheckVersion = rootView.findViewById(id);
            if (itCheckVersion == null) {
                break missingId;
            }

            id = R.id.my_set_title;
            View mySetTitle = rootView.findViewById(id);
            if (mySetTitle == null) {
                break missingId;
            }
            // Runs only after mySetTitle was found, so the nested bind gets a real view.
            TitleBarBinding binding_mySetTitle = TitleBarBinding.bind(mySetTitle);

            // The LinearLayout cast comes last, after all five lookups pass.
            return new ActivitySetBinding((LinearLayout) rootView, btnSwitch, itAboutMe, itAccountSafety,
                    itCheckVersion, binding_mySetTitle);
        }
        // Converts the stored ID into its resource name, so the message names the missing view,
        // for example one ending in ":id/btn_switch".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
