/*
 * Wraps the recycle_message row, whose views include a SwipeMenuLayout, a delete text view,
 * several images, a red point marker and four message text views under a LinearLayout root.
 * inflate loads the layout, and bind resolves twelve views in a fixed order and stores them with
 * the root. A missing view stops the chain and throws, so every public field of a built binding is
 * non-null. Callers read the fields to fill the row and call getRoot to get the LinearLayout to
 * display.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class RecycleMessageBinding implements ViewBinding {
    public final TextView btnDel;
    public final ImageView faceTeacher;
    public final ImageView icType;
    public final LinearLayout itemListView;
    /**
     * Kept as a plain View, so any view type carrying the red_point_view id satisfies bind; no
     * cast is applied to it.
     */
    public final View redPointView;
    /**
     * Private and returned only through getRoot; it is the same object passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final RelativeLayout rightContainer;
    public final ImageView rightImg;
    /**
     * Typed as the library's SwipeMenuLayout, so the layout must use that class for the
     * swipeLayout id or bind fails with ClassCastException rather than the missing-view exception.
     */
    public final SwipeMenuLayout swipeLayout;
    public final TextView tvMessageContent;
    public final TextView tvMessageRight;
    public final TextView tvMessageTime;
    public final TextView tvMessageTitle;

    /**
     * Arguments arrive with rootView first, then the views in the order bind looks them up, which
     * is alphabetical by id. Keep the same order when adding a view.
     */
    private RecycleMessageBinding(LinearLayout rootView, TextView btnDel, ImageView faceTeacher, ImageView icType, LinearLayout itemListView, View redPointView, RelativeLayout rightContainer, ImageView rightImg, SwipeMenuLayout swipeLayout, TextView tvMessageContent, TextView tvMessageRight, TextView tvMessageTime, TextView tvMessageTitle) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.faceTeacher = faceTeacher;
        this.icType = icType;
        this.itemListView = itemListView;
        this.redPointView = redPointView;
        this.rightContainer = rightContainer;
        this.rightImg = rightImg;
        this.swipeLayout = swipeLayout;
        this.tvMessageContent = tvMessageContent;
        this.tvMessageRight = tvMessageRight;
        this.tvMessageTime = tvMessageTime;
        this.tvMessageTitle = tvMessageTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RecycleMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * addView runs after inflation and before bind. bind does not depend on attachment, since it
     * searches only within root.
     */
    public static RecycleMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleMessageBinding bind(View rootView) {
        // Each step sets id before searching, so the exception names the first absent view. For
        // example, with right_img missing, id is R.id.right_img and swipeLayout through
        // tv_message_title are skipped.
        int id = R.id.btn_del;
        TextView btnDel = (TextView) rootView.findViewById(R.id.btn_del);
        if (btnDel != null) {
            id = R.id.face_teacher;
            ImageView faceTeacher = (ImageView) rootView.findViewById(R.id.face_teacher);
            if (faceTeacher != null) {
                id = R.id.ic_type;
                ImageView icType = (ImageView) rootView.findViewById(R.id.ic_type);
                if (icType != null) {
                    id = R.id.item_list_view;
                    LinearLayout itemListView = (LinearLayout) rootView.findViewById(R.id.item_list_view);
                    if (itemListView != null) {
                        id = R.id.red_point_view;
                        View redPointView = rootView.findViewById(R.id.red_point_view);
                        if (redPointView != null) {
                            id = R.id.right_container;
                            RelativeLayout rightContainer = (RelativeLayout) rootView.findViewById(R.id.right_container);
                            if (rightContainer != null) {
                                id = R.id.right_img;
                                ImageView rightImg = (ImageView) rootView.findViewById(R.id.right_img);
                                if (rightImg != null) {
                                    id = R.id.swipeLayout;
                                    SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView.findViewById(R.id.swipeLayout);
                                    if (swipeLayout != null) {
                                        id = R.id.tv_message_content;
                                        TextView tvMessageContent = (TextView) rootView.findViewById(R.id.tv_message_content);
                                        if (tvMessageContent != null) {
                                            id = R.id.tv_message_right;
                                            TextView tvMessageRight = (TextView) rootView.findViewById(R.id.tv_message_right);
                                            if (tvMessageRight != null) {
                                                id = R.id.tv_message_time;
                                                TextView tvMessageTime = (TextView) rootView.findViewById(R.id.tv_message_time);
                                                if (tvMessageTime != null) {
                                                    id = R.id.tv_message_title;
                                                    TextView tvMessageTitle = (TextView) rootView.findViewById(R.id.tv_message_title);
                                                    if (tvMessageTitle != null) {
                                                        // Reached only after all twelve lookups returned
                                                        // non-null; the root cast requires a LinearLayout.
                                                        return new RecycleMessageBinding((LinearLayout) rootView, btnDel, faceTeacher, icType, itemListView, redPointView, rightContainer, rightImg, swipeLayout, tvMessageContent, tvMessageRight, tvMessageTime, tvMessageTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. rootView.getResources resolves id to its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
