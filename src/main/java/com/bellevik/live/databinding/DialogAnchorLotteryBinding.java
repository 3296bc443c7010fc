/*
 * Wraps an inflated dialog_anchor_lottery layout and holds thirteen child views as final fields:
 * two buttons, a count input, a Flow helper, two icons, a divider, a scroll container, a table,
 * and four text views. Either inflate overload produces the layout root and passes it to bind.
 * bind looks up every view in a fixed order and constructs the object only when all of them are
 * found. On the first failed lookup it throws a NullPointerException that carries that id's
 * resource name, so a layout edit that drops or renames one of these ids fails at bind time rather
 * than later.
 */
package com.bellevik.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bellevik.live.R;

/**
 * The constructor is private, so an instance always comes from bind with all thirteen fields
 * non-null.
 */
public final class DialogAnchorLotteryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPost;

    @NonNull
    public final Button btnQuickPost;

    /**
     * etCount is an EditText, so callers read its text and parse any count themselves; this class
     * does no validation.
     */
    @NonNull
    public final EditText etCount;

    /**
     * Flow is a ConstraintLayout helper, but it is still a View with an id, so it is looked up
     * like any other child.
     */
    @NonNull
    public final Flow flowBottom;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQuickTips;

    @NonNull
    public final View line;

    @NonNull
    public final NestedScrollView scroll;

    /**
     * This field is declared as a TableLayout, and bind looks it up under that type.
     */
    @NonNull
    public final TableLayout tabLayout;

    @NonNull
    public final TextView tvCondition;

    @NonNull
    public final TextView tvDelayTime;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTitle;

    private DialogAnchorLotteryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPost,
                                       @NonNull Button btnQuickPost, @NonNull EditText etCount,
                                       @NonNull Flow flowBottom, @NonNull ImageView ivClose,
                                       @NonNull ImageView ivQuickTips, @NonNull View line,
                                       @NonNull NestedScrollView scroll, @NonNull TableLayout tabLayout,
                                       @NonNull TextView tvCondition, @NonNull TextView tvDelayTime,
                                       @NonNull TextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnPost = btnPost;
        this.btnQuickPost = btnQuickPost;
        this.etCount = etCount;
        this.flowBottom = flowBottom;
        this.ivClose = ivClose;
        this.ivQuickTips = ivQuickTips;
        this.line = line;
        this.scroll = scroll;
        this.tabLayout = tabLayout;
        this.tvCondition = tvCondition;
        this.tvDelayTime = tvDelayTime;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately so that
        // inflate returns the layout root that bind needs. With attachToParent true, a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.dialog_anchor_lottery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorLotteryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view
        int id;
        // A single int tracks the current lookup, so breaking out leaves it naming the first
        // missing view. The order runs from btn_post to tv_title, and later views are not checked
        // once one misses.
        missingId: {
            id = R.id.btn_post;
            Button btnPost = rootView.findViewById(id);
            if (btnPost == null) {
                break missingId;
            }
            id = R.id.btn_quick_post;
            Button btnQuickPost = rootView.findViewById(id);
            if (btnQuickPost == null) {
                break missingId;
            }
            id = R.id.et_count;
            EditText etCount = rootView.findViewById(id);
            if (etCount == null) {
                break missingId;
            }
            id = R.id.flow_bottom;
            Flow flowBottom = rootView.findViewById(id);
            if (flowBottom == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_quick_tips;
            ImageView ivQuickTips = rootView.findViewById(id);
            if (ivQuickTips == null) {
                break missingId;
            }
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }
            id = R.id.scroll;
            // findViewById searches the whole subtree from the root, so views nested inside this
            // scroll container are still found from rootView.
            NestedScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            // The generic lookup casts to TableLayout at assignment, so a view with this id of
            // another type throws ClassCastException instead of reaching the null check.
            TableLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_condition;
            TextView tvCondition = rootView.findViewById(id);
            if (tvCondition == null) {
                break missingId;
            }
            id = R.id.tv_delay_time;
            TextView tvDelayTime = rootView.findViewById(id);
            if (tvDelayTime == null) {
                break missingId;
            }
            // This id comes from an imported library's R class, not this module's R. The layout
            // must use that same id for the lookup to succeed.
            id = com.tencent.qcloud.tim.uikit.R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new DialogAnchorLotteryBinding((ConstraintLayout) rootView, btnPost, btnQuickPost,
                    etCount, flowBottom, ivClose, ivQuickTips, line, scroll, tabLayout, tvCondition, tvDelayTime,
                    tvName, tvTitle);
        }
        // Only the first missing id is named, even if several views are absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
