/*
 * Keeps one FloatingMagnetView and the container it should live in. The builder-style setters
 * store settings that add() uses when it builds the view; layoutParams() and listener() also apply
 * at once to a view that already exists, while icon() and customView(int) do not. attach() records
 * a container and moves the view into it, add() places the view in the last recorded container,
 * and detach() and remove() take it out again.
 */
package com.bellevik.live.utils.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import com.bellevik.live.R;
import com.bellevik.live.app.App;

/**
 * One floating view for the whole app (get() returns the shared manager). add() creates it;
 * attach()/detach() move it into or out of a screen's content frame, so it follows the user from
 * screen to screen.
 */
public class FloatingView implements IFloatingView {
    private static FloatingView instance;

    /**
     * This is set by add() or by customView(FloatingMagnetView), and cleared by remove().
     */
    private FloatingMagnetView mEnFloatingView;
    private FrameLayout mContainer;
    @LayoutRes
    private int mLayoutId = R.layout.include_float;
    @DrawableRes
    private int mIconRes;
    private ViewGroup.LayoutParams mLayoutParams;
    private MagnetViewListener mListener;

    /**
     * This is an instance method. The first FloatingView on which it is called becomes the shared
     * one, and later calls on any instance return that one, not the receiver.
     */
    public FloatingView get() {
        synchronized (FloatingView.class) {
            if (instance == null) {
                instance = this;
            }
            return instance;
        }
    }

    /**
     * The floating view itself (null before add()).
     */
    public FloatingMagnetView getHsFloatingView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingMagnetView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView icon(@DrawableRes int res) {
        mIconRes = res;
        return this;
    }

    @Override
    public FloatingView customView(FloatingMagnetView view) {
        // add() uses a view given here as it is, and applies no icon, layout params or listener to
        // it.
        mEnFloatingView = view;
        return this;
    }

    @Override
    public FloatingView customView(@LayoutRes int res) {
        mLayoutId = res;
        return this;
    }

    @Override
    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mListener = magnetViewListener;
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public FloatingView add() {
        // This locks on this object, while get() locks the class. A repeated add() keeps the
        // existing view and re-adds it to mContainer only if it has no parent.
        synchronized (this) {
            if (mEnFloatingView == null) {
                // The view is built with the application context, so it holds no reference to any
                // single activity.
                EnFloatingView view = new EnFloatingView(App.getContext(), mLayoutId);
                if (mIconRes != 0) {
                    view.setBackgroundResource(mIconRes);
                }
                view.setLayoutParams(mLayoutParams != null ? mLayoutParams : defaultParams());
                view.setMagnetViewListener(mListener);
                mEnFloatingView = view;
            }
            if (mContainer != null) {
                addToContainer(mContainer);
            }
        }
        return this;
    }

    @Override
    public FloatingView remove() {
        if (mEnFloatingView != null) {
            // The view is taken out of mContainer only, and only while attached. The reference is
            // cleared in every case, so the next add() builds a fresh view.
            if (ViewCompat.isAttachedToWindow(mEnFloatingView) && mContainer != null) {
                mContainer.removeView(mEnFloatingView);
            }
            mEnFloatingView = null;
        }
        return this;
    }

    @Override
    public FloatingView attach(Activity activity) {
        if (activity != null) {
            attach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        return this;
    }

    @Override
    public FloatingView attach(FrameLayout container) {
        if (container == null) {
            return this;
        }
        // The view is first removed from whatever parent it has, since a view can have only one
        // parent and addView would throw otherwise.
        if (mEnFloatingView != null && mEnFloatingView.getParent() != container) {
            if (mEnFloatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            addToContainer(container);
        }
        // The container is recorded even when no view exists yet, so a later add() places the view
        // here.
        mContainer = container;
        return this;
    }

    @Override
    public FloatingView detach(Activity activity) {
        if (activity != null) {
            detach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (container != null && mEnFloatingView != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // The recorded container is forgotten only if it is the one passed in. Detaching some
        // other screen's frame leaves mContainer alone.
        if (mContainer == container) {
            mContainer = null;
        }
        return this;
    }

    private void addToContainer(FrameLayout container) {
        // A view that already has a parent is skipped, so calling add() twice does not add it
        // twice.
        if (mEnFloatingView != null && mEnFloatingView.getParent() == null) {
            container.addView(mEnFloatingView);
        }
    }

    private static FrameLayout.LayoutParams defaultParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        // For example, the view sits 13 px from the start edge and 500 px above the bottom, in raw
        // pixels. The top and right margins stay at their default of 0.
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
        return params;
    }
}
