// Stand-in for ArcMenu (com.bvapp.arcmenulibrary), which no registry serves: only the members the app calls.
// A toggle button in the middle of the view; tapping it shows or hides the added items on an arc around it, from
// fromDegrees to toDegrees (0 = right, 90 = down). Tapping an item runs its listener and folds the menu.
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

public class ArcMenu extends FrameLayout {
    private final FloatingActionButton button;
    private final int itemSize;
    private float fromDegrees = 180;
    private float toDegrees = 270;
    private boolean expanded;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemSize = (int) (40 * density);
        int buttonSize = (int) (48 * density);
        button = new FloatingActionButton(context);
        button.setOnClickListener(v -> setExpanded(!expanded));
        addView(button, new LayoutParams(buttonSize, buttonSize));
    }

    public void setArc(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        requestLayout();
    }

    public void addItem(View item, String label, OnClickListener listener) {
        item.setContentDescription(label);
        item.setVisibility(expanded ? VISIBLE : GONE);
        item.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            setExpanded(false);
        });
        addView(item, new LayoutParams(itemSize, itemSize));
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != button) child.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cx = (right - left) / 2;
        int cy = (bottom - top) / 2;
        int bw = button.getMeasuredWidth(), bh = button.getMeasuredHeight();
        button.layout(cx - bw / 2, cy - bh / 2, cx + bw / 2, cy + bh / 2);
        int items = getChildCount() - 1;
        float radius = Math.max(0, Math.min(cx, cy) - itemSize / 2f);
        for (int i = 0; i < items; i++) {
            View child = getChildAt(i + 1);
            double deg = items == 1 ? (fromDegrees + toDegrees) / 2 : fromDegrees + (toDegrees - fromDegrees) * i / (items - 1);
            int x = cx + (int) (radius * Math.cos(Math.toRadians(deg)));
            int y = cy + (int) (radius * Math.sin(Math.toRadians(deg)));
            child.layout(x - itemSize / 2, y - itemSize / 2, x + itemSize / 2, y + itemSize / 2);
        }
    }
}
