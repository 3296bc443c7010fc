/*
 * Binds the watermark layout, a LinearLayout with one text view, tvRoomId. Both inflate paths end
 * in bind. bind finds that child, casts the root and returns the binding, or throws naming
 * tv_room_id if the child is absent.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class LayoutWaterMarkBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRoomId;

    private LayoutWaterMarkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRoomId) {
        this.rootView = rootView;
        this.tvRoomId = tvRoomId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here. The root is added later, and only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_water_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWaterMarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_room_id;
            TextView tvRoomId = rootView.findViewById(id);
            if (tvRoomId == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws ClassCastException here, after the child
            // lookup has succeeded.
            return new LayoutWaterMarkBinding((LinearLayout) rootView, tvRoomId);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
