/*
 * Binds the dialog_share layout, whose root is a LinearLayout, to eight required child views: an
 * ImageView, a RecyclerView, four TextViews and two plain Views. inflate constructs the tree and
 * passes it to bind. bind walks the eight IDs in a fixed order, stops at the first one not found
 * and throws with its resource name, so a constructed binding never carries a null field. The
 * binding holds no other state and adds no behavior beyond getRoot.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

public final class DialogShareBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView recycleShare;
    /**
     * Private so that access goes through getRoot, which satisfies ViewBinding with the concrete
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCancelShare;
    @NonNull
    public final TextView tvComplain;
    @NonNull
    public final TextView tvShareDesc;
    @NonNull
    public final TextView tvShareTitle;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewSpace;

    private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView recycleShare, @NonNull TextView tvCancelShare, @NonNull TextView tvComplain, @NonNull TextView tvShareDesc, @NonNull TextView tvShareTitle, @NonNull View viewLine, @NonNull View viewSpace) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recycleShare = recycleShare;
        this.tvCancelShare = tvCancelShare;
        this.tvComplain = tvComplain;
        this.tvShareDesc = tvShareDesc;
        this.tvShareTitle = tvShareTitle;
        this.viewLine = viewLine;
        this.viewSpace = viewSpace;
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the caller must add the returned root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root even when
        // parent is given, which bind requires. parent still supplies the layout params for that
        // root.
        View root = inflater.inflate(R.layout.dialog_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareBinding bind(@NonNull View rootView) {
        // viewId holds the ID about to be checked. With eight nested lookups, a failure at the
        // sixth (tv_share_title) leaves viewId at tv_share_title, and that is the ID the exception
        // reports.
        int viewId = R.id.iv_close;
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        if (ivClose != null) {
            viewId = R.id.recycle_share;
            RecyclerView recycleShare = rootView.findViewById(R.id.recycle_share);
            if (recycleShare != null) {
                viewId = R.id.tv_cancel_share;
                TextView tvCancelShare = rootView.findViewById(R.id.tv_cancel_share);
                if (tvCancelShare != null) {
                    viewId = R.id.tv_complain;
                    TextView tvComplain = rootView.findViewById(R.id.tv_complain);
                    if (tvComplain != null) {
                        viewId = R.id.tv_share_desc;
                        TextView tvShareDesc = rootView.findViewById(R.id.tv_share_desc);
                        if (tvShareDesc != null) {
                            viewId = R.id.tv_share_title;
                            TextView tvShareTitle = rootView.findViewById(R.id.tv_share_title);
                            if (tvShareTitle != null) {
                                viewId = R.id.view_line;
                                View viewLine = rootView.findViewById(R.id.view_line);
                                if (viewLine != null) {
                                    viewId = R.id.view_space;
                                    View viewSpace = rootView.findViewById(R.id.view_space);
                                    if (viewSpace != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // requires the root element to be a LinearLayout.
                                        return new DialogShareBinding((LinearLayout) rootView, ivClose, recycleShare, tvCancelShare, tvComplain, tvShareDesc, tvShareTitle, viewLine, viewSpace);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName supplies the ID's readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
