/*
 * Binds the live player layout, whose views are merged straight into a caller-supplied parent
 * rather than placed under a root of their own. That is why the only inflate overload needs a
 * non-null parent, and why getRoot() returns that parent. inflate adds the layout's contents to
 * the parent. bind then searches the parent for eight required children in field order and throws
 * on the first one that is absent. The fields expose the video surface, loading and error
 * backdrops, avatar, name text, a rounded text view and the kick-out button.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.bellevik.live.widget.round.NewRoundImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutLivePlayerBinding implements ViewBinding {
    /**
     * Typed as plain View because bind never casts it; after inflate it is the parent itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton btnKickOut;

    @NonNull
    public final FrameLayout errorBackground;

    @NonNull
    public final NewRoundImageView ivAvatar;

    @NonNull
    public final ImageView loading;

    @NonNull
    public final FrameLayout loadingBackground;

    @NonNull
    public final com.bellevik.live.widget.RoundTextView tvAttentionAdd;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TXCloudVideoView videoPlayer;

    private LayoutLivePlayerBinding(@NonNull View rootView, @NonNull ImageButton btnKickOut,
            @NonNull FrameLayout errorBackground, @NonNull NewRoundImageView ivAvatar,
            @NonNull ImageView loading, @NonNull FrameLayout loadingBackground,
            @NonNull com.bellevik.live.widget.RoundTextView tvAttentionAdd,
            @NonNull TextView tvName, @NonNull TXCloudVideoView videoPlayer) {
        this.rootView = rootView;
        this.btnKickOut = btnKickOut;
        this.errorBackground = errorBackground;
        this.ivAvatar = ivAvatar;
        this.loading = loading;
        this.loadingBackground = loadingBackground;
        this.tvAttentionAdd = tvAttentionAdd;
        this.tvName = tvName;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail with the message "parent" before inflation;
        // without a parent the merged contents would have nowhere to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the layout's contents to parent at once. Binding the
        // parent rather than a returned child makes the lookups search the parent's whole subtree,
        // including any children it already had.
        inflater.inflate(R.layout.layout_live_player, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutLivePlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_kick_out;
            ImageButton btnKickOut = rootView.findViewById(id);
            if (btnKickOut == null) {
                break missingId;
            }

            id = R.id.error_background;
            FrameLayout errorBackground = rootView.findViewById(id);
            if (errorBackground == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            NewRoundImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            // This id and the tv_name id below come from other packages' R classes; findViewById
            // matches only the integer value, so a view in this tree must carry that same value.
            id = com.luck.picture.lib.R.id.loading;
            ImageView loading = rootView.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loading_background;
            FrameLayout loadingBackground = rootView.findViewById(id);
            if (loadingBackground == null) {
                break missingId;
            }

            id = R.id.tv_attention_add;
            com.bellevik.live.widget.RoundTextView tvAttentionAdd = rootView.findViewById(id);
            if (tvAttentionAdd == null) {
                break missingId;
            }

            id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.video_player;
            TXCloudVideoView videoPlayer = rootView.findViewById(id);
            if (videoPlayer == null) {
                break missingId;
            }

            // No cast is made here, so any View can serve as root as long as all eight children
            // are found beneath it.
            return new LayoutLivePlayerBinding(rootView, btnKickOut, errorBackground, ivAvatar, loading, loadingBackground, tvAttentionAdd, tvName, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
