/*
 * Binds the layout_danmu layout, whose root is a DanMuParentView from the com.anbetter.danmuku
 * library containing a required DanMuView child. The inflate overloads delegate to bind, which
 * finds that child by ID and throws if it is absent. Otherwise bind returns a binding that exposes
 * the child as danmakuContainerRoom.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.bellevik.live.R;

public final class LayoutDanmuBinding implements ViewBinding {
    /**
     * Typed as DanMuParentView, so getRoot returns that library type and bind casts the root to
     * it.
     */
    @NonNull
    private final DanMuParentView rootView;

    @NonNull
    public final DanMuView danmakuContainerRoom;

    private LayoutDanmuBinding(@NonNull DanMuParentView rootView,
                               @NonNull DanMuView danmakuContainerRoom) {
        this.rootView = rootView;
        this.danmakuContainerRoom = danmakuContainerRoom;
    }

    @Override
    @NonNull
    public DanMuParentView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is detached and gets no parent layout params.
     */
    @NonNull
    public static LayoutDanmuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. addView does, and it needs a non-null parent
     * when attachToParent is true.
     */
    @NonNull
    public static LayoutDanmuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_danmu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDanmuBinding bind(@NonNull View rootView) {
        DanMuView danmakuContainerRoom = rootView.findViewById(R.id.danmaku_container_room);
        // Only one child is required, so the failure is handled inline by resolving this ID to its
        // full resource name.
        if (danmakuContainerRoom == null) {
            String missingId = rootView.getResources().getResourceName(R.id.danmaku_container_room);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a DanMuParentView fails the cast with ClassCastException.
        return new LayoutDanmuBinding((DanMuParentView) rootView, danmakuContainerRoom);
    }
}
