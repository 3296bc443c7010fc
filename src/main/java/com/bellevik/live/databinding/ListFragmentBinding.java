/*
 * Binds the list fragment layout, whose root element is itself the XRecyclerView, so no child
 * lookups are made: inflate builds the view and bind only casts the root.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public final class ListFragmentBinding implements ViewBinding {
    private final XRecyclerView rootView;

    private ListFragmentBinding(XRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    public XRecyclerView getRoot() {
        return this.rootView;
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListFragmentBinding bind(View rootView) {
        // The root itself is the only thing checked. A null root throws NullPointerException with
        // the message rootView, and a root that is not an XRecyclerView throws ClassCastException.
        if (rootView != null) {
            return new ListFragmentBinding((XRecyclerView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
