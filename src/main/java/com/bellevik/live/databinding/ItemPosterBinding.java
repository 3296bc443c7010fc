/*
 * Gives typed access to the poster item layout: a FrameLayout root holding an image and a progress
 * bar. Both inflate overloads build the view tree and pass it to bind. bind looks up each child
 * once and throws when one is absent, so a returned instance always has non-null fields.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class ItemPosterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView ivPoster;
    public final ProgressBar loading;

    private ItemPosterBinding(FrameLayout rootView, ImageView ivPoster, ProgressBar loading) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.loading = loading;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemPosterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for it. Attaching
        // happens separately below, so calling with attachToParent true and a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.item_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosterBinding bind(View rootView) {
        int id = R.id.iv_poster;
        ImageView ivPoster = (ImageView) rootView.findViewById(R.id.iv_poster);
        if (ivPoster != null) {
            // This ID is read from another library's R class, not the app's, so the poster layout
            // must use that same ID for the lookup to succeed.
            ProgressBar loading = (ProgressBar) rootView.findViewById(com.luck.picture.lib.R.id.loading);
            if (loading != null) {
                return new ItemPosterBinding((FrameLayout) rootView, ivPoster, loading);
            }
            // Reached only when the image was found but the progress bar was not. If the image
            // lookup fails instead, id still holds R.id.iv_poster, so the message names whichever
            // view was missing.
            id = com.luck.picture.lib.R.id.loading;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
