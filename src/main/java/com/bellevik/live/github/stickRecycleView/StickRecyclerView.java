/*
 * Draws a copy of the current section header over the top of the list after the normal child
 * drawing. dispatchDraw walks back from the first visible adapter position to the nearest position
 * the StickHelper adapter marks as floating. headerView then gets an off-screen holder of that
 * view type, binds it only when the position changes, and measures it to the list's inner width.
 * stickHolder and stickPosition cache that binding; setAdapter and onLayout reset them, so a new
 * adapter or changed data leads to a fresh bind.
 */
package com.bellevik.live.github.stickRecycleView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that, once setStick(true) and with a StickHelper adapter, pins its header rows
 * (isFloatType): the header of the section at the top stays drawn over the list, pushed up by the
 * next header.
 */
public class StickRecyclerView extends RecyclerView {
    /**
     * Off until setStick(true); while false, dispatchDraw draws only the normal rows.
     */
    private boolean stick;
    private ViewHolder stickHolder;
    private int stickPosition = NO_POSITION;

    public StickRecyclerView(Context context) {
        super(context);
    }

    public StickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStick(boolean stick) {
        this.stick = stick;
        // Redraws at once so the pinned header appears or disappears without waiting for a scroll.
        invalidate();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The cached holder was created by the old adapter and must not be bound by the new one.
        stickHolder = null;
        stickPosition = NO_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new layout may follow data changed in place (notifyDataSetChanged): bind the header again.
        stickPosition = NO_POSITION;
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        Adapter adapter = getAdapter();
        if (!stick || !(adapter instanceof StickHelper) || getChildCount() == 0) return;
        StickHelper helper = (StickHelper) adapter;
        // While the first child is being removed this position can be NO_POSITION (-1); the loop
        // below is then skipped and no header is drawn for that frame.
        int first = getChildAdapterPosition(getChildAt(0));
        int header = first;
        while (header >= 0 && !helper.isFloatType(header)) header--;
        // No floating row at or above the first visible row, as when the list starts with ordinary
        // rows.
        if (header < 0) return;
        View view = headerView(adapter, header);
        // Push-up offset: the first later visible header whose top lies within the pinned header's
        // height moves it up by the overlap, so a 40 px header and a next header top of 25 give
        // top = -15.
        float top = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = getChildAdapterPosition(child);
            if (pos != NO_POSITION && helper.isFloatType(pos) && child.getTop() < view.getHeight()) {
                top = child.getTop() - view.getHeight();
                break;
            }
        }
        canvas.save();
        // Shifted by the left padding because headerView laid the view out at x = 0 with a width
        // that excludes both paddings.
        canvas.translate(getPaddingLeft(), top);
        view.draw(canvas);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private View headerView(Adapter adapter, int position) {
        // A holder is created again only when the view type at this position differs from the
        // cached one, and stickPosition is cleared so it gets bound.
        if (stickHolder == null || stickHolder.getItemViewType() != adapter.getItemViewType(position)) {
            stickHolder = adapter.createViewHolder(this, adapter.getItemViewType(position));
            stickPosition = NO_POSITION;
        }
        View view = stickHolder.itemView;
        // Binding and measuring only on a position change keeps each frame cheap; an UNSPECIFIED
        // height lets the header take its natural height.
        if (stickPosition != position) {
            adapter.bindViewHolder(stickHolder, position);
            stickPosition = position;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }
}
