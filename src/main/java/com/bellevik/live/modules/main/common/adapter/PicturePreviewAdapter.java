/*
 * Pages full-screen previews of image URLs in a ViewPager owned by a PicturePreviewDialog. Each
 * page inflates a PhotoView with a spinner, loads the bitmap through Glide into a custom target
 * that shows and hides the spinner, toasts on failure, and dismisses the dialog when tapped.
 */
package com.bellevik.live.modules.main.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.audience.dialog.PicturePreviewDialog;
import com.bellevik.live.utils.ToastUtil;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

/**
 * 图片放大预览
 */

public class PicturePreviewAdapter extends PagerAdapter {

    private List<String> images;
    private Context mContext;
    private PicturePreviewDialog previewDialog;

    public PicturePreviewAdapter(Context context, List<String> images, PicturePreviewDialog previewDialog) {
        this.images = images;
        this.mContext = context;
        this.previewDialog = previewDialog;
    }

    @Override
    public int getCount() {
        // A null list means no pages.
        if (images != null)
            return images.size();
        else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_image_preview, container, false);
        final PhotoView pv = view.findViewById(R.id.preview_image);
        final ProgressBar loading = view.findViewById(com.luck.picture.lib.R.id.loading);
        // Hidden until Glide reports the load has started.
        loading.setVisibility(View.GONE);

        Glide.with(mContext).asBitmap().load(images.get(position))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to call the target's own failure
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide deliver the bitmap to the target's
                        // setResource.
                        return false;
                    }
                })
                .into(new ImageViewTarget<Bitmap>(pv) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The superclass first clears the view through setResource(null), which
                        // hides the spinner, so it is shown only afterwards.
                        super.onLoadStarted(placeholder);
                        loading.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loading.setVisibility(View.GONE);
                        ToastUtil.showToast("图片加载失败");
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        loading.setVisibility(View.GONE);
                        // Hides the spinner whether a bitmap arrived or the view was cleared with
                        // null.
                        pv.setImageBitmap(resource);
                    }
                });
        pv.setOnClickListener(v -> {
            // A tap anywhere on the image closes the whole preview.
            previewDialog.dismiss();
        });
        container.addView(view, 0);
        return view;
    }
}
