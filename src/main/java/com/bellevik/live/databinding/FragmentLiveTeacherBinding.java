/*
 * Binds fragment_live_teacher, a NestedScrollView root containing one required RecyclerView with
 * id rlc_teacher. Both inflate overloads delegate to bind.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class FragmentLiveTeacherBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView rlcTeacher;

    private FragmentLiveTeacherBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView rlcTeacher) {
        this.rootView = rootView;
        this.rlcTeacher = rlcTeacher;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLiveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated detached and added once, and only when attachToParent is
        // true. That requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_teacher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveTeacherBinding bind(@NonNull View rootView) {
        // With only one required child there is no id-tracking variable; if the lookup returns
        // null, the error below reports rlc_teacher directly.
        RecyclerView rlc_teacher = (RecyclerView) rootView.findViewById(R.id.rlc_teacher);
        if (rlc_teacher != null) {
            // The cast to NestedScrollView happens after the lookup succeeds. Any other root type
            // throws a ClassCastException.
            return new FragmentLiveTeacherBinding((NestedScrollView) rootView, rlc_teacher);
        }
        String missingId = rootView.getResources().getResourceName(R.id.rlc_teacher);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
