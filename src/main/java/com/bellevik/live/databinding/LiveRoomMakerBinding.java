/*
 * Wraps a layout whose root is a lone TextView, with no children to look up. Both inflate
 * overloads build the view, attach it only on request, and pass it to bind, which casts and wraps
 * it.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LiveRoomMakerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LiveRoomMakerBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomMakerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveRoomMakerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_room_maker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveRoomMakerBinding bind(@NonNull View rootView) {
        // A null root is caught here with the message "rootView"; a root that is not a TextView
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LiveRoomMakerBinding((TextView) rootView);
    }
}
