/*
 * Makes a view inside a RelativeLayout draggable and snaps it to the nearest side edge on release.
 * addFloatDragView creates a helper, gives the view its initial layout params and installs a touch
 * listener. The initial params put the view at the bottom right on first use, or at the last
 * stored left/top margins otherwise. While dragging, the listener moves the view with layout(),
 * clamped to the cached screen size. On release, it turns the position into margins, separates a
 * tap from a drag by a 5-pixel threshold, and animates to the left or right edge. The animation's
 * end handler writes the final margins and saves them in the static lastPosition. Screen size and
 * lastPosition are static, so every instance in the process shares them.
 */
package com.bellevik.live.widget;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bellevik.live.utils.Utils;

public class FloatDragView {
    /**
     * Used to re-read the screen width when choosing and reaching an edge.
     */
    private Activity context;
    /**
     * Shared {left, top} margins of the last docked position; {0, 0} means "use the default
     * bottom-right placement".
     */
    private static int[] lastPosition;
    /**
     * startDownX/startDownY hold the raw touch point at ACTION_DOWN and measure total travel on
     * release.
     */
    private int startDownX;
    private int startDownY;
    /**
     * Raw point of the last handled event, so each ACTION_MOVE shifts the view only by the change
     * since then.
     */
    private int relativeMoveX;
    private int relativeMoveY;
    /**
     * Returned from the touch listener. It is set false on DOWN, so DOWN and MOVE pass through to
     * the view. On UP it becomes true after a drag, consuming the release so no click fires.
     */
    private boolean isIntercept = false;//是否拦截事件//拖拽返回true,点击返回false
    /**
     * -1 marks the size as not yet measured; see setScreenHW.
     */
    private static int mScreenWidth = -1;// 屏幕宽度
    private static int mScreenHeight = -1;// 屏幕高度

    public FloatDragView(Activity _context) {
        setScreenHW(_context);
        this.context = _context;
        // Created only once, so a position saved by one instance is reused by later ones.
        if (lastPosition == null) lastPosition = new int[]{0, 0};
    }

    public static FloatDragView addFloatDragView(Activity context, View view) {
        FloatDragView shimmerDragView = new FloatDragView(context);
        shimmerDragView.getFloatDragView(view);
        return shimmerDragView;
    }

    private View getFloatDragView(View view) {
        // Being clickable makes the view's own touch handling accept ACTION_DOWN; the listener
        // returns false there, so this keeps MOVE and UP events coming.
        view.setClickable(true);
        view.setFocusable(true);
        setFloatDragViewParams(view);
        setFloatDragViewTouch(view);
        return view;
    }

    private void setFloatDragViewParams(View view) {
        // Default placement: aligned to the parent's bottom right, with a 10 px right margin and
        // an 800 px bottom margin.
        if (lastPosition[0] == 0 && lastPosition[1] == 0) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 使用RelativeLayout
            params.setMargins(
                    0,// left
                    0,// top
                    10,// right
                    800);// bottom
            //默认位于父布局右下角
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(params);
        } else {
            // 使用上次的位置
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 使用RelativeLayout
            params.setMargins(lastPosition[0],// left
                    lastPosition[1],// top
                    0,// right
                    0);// bottom
            view.setLayoutParams(params);
        }
    }

    private void setFloatDragViewTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isIntercept = false;
                    relativeMoveX = startDownX = (int) event.getRawX();
                    relativeMoveY = startDownY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: left 100, last raw x 500, current raw x 530 gives dx 30 and a new
                    // left of 130.
                    int dx = (int) event.getRawX() - relativeMoveX;
                    int dy = (int) event.getRawY() - relativeMoveY;
                    int left = v.getLeft() + dx;
                    int top = v.getTop() + dy;
                    int right = v.getRight() + dx;
                    int bottom = v.getBottom() + dy;
                    // Clamps against screen size, not parent size. Example: width 80 and left -20
                    // become left 0, right 80.
                    if (left < 0) {
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (right > mScreenWidth) {
                        right = mScreenWidth;
                        left = right - v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (bottom > mScreenHeight) {
                        bottom = mScreenHeight;
                        top = bottom - v.getHeight();
                    }

                    // layout() moves the view at once but is not kept through a later layout pass;
                    // ACTION_UP stores the position as margins for that reason.
                    v.layout(left, top, right, bottom);
                    // Updated even when clamped, so after a clamp the next move starts from the
                    // finger's actual position.
                    relativeMoveX = (int) event.getRawX();
                    relativeMoveY = (int) event.getRawY();

                    break;
                case MotionEvent.ACTION_UP:
                    int differencex = Math.abs((int) event.getRawX() - startDownX);
                    int differencey = Math.abs((int) event.getRawY() - startDownY);
                    // Travel of more than 5 px on either axis counts as a drag: 6 px suppresses
                    // the click, 5 px lets it through.
                    if (5 < differencex || 5 < differencey) {
                        isIntercept = true;
                    } else {
                        isIntercept = false;
                    }
                    // 重新设置悬浮按钮布局
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Replaces any align rules with plain left/top margins matching the current
                    // position, so the next layout keeps it there.
                    params.setMargins(
                            v.getLeft(),// left
                            v.getTop(),// top
                            0,// right
                            0);// bottom
                    v.setLayoutParams(params);
                    // Runs after every release, taps included.
                    setImageViewNearEdge(v);
                    break;
            }
            return isIntercept;
        });
    }

    /**
     * 将按钮移动到最近的边缘处
     */
    private void setImageViewNearEdge(View v) {
        // Example on a 1080-px-wide screen: left 500 snaps left, left 600 snaps right.
        if (v.getLeft() < Utils.getScreenSize(context).x / 2) {
            // 在屏幕左侧
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -v.getLeft(), 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setRepeatCount(0);
            translateAnimation.setFillAfter(true);
            translateAnimation.setRepeatMode(Animation.ABSOLUTE);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    // 当前视图在屏幕左侧，重新设置悬浮按钮布局
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 使用RelativeLayoutParams
                    params.setMargins(0,// left
                            v.getTop(),// top
                            0,// right
                            0);// bottom
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();
                    // Saved in the static array so a new FloatDragView places its view here.
                    lastPosition[0] = 0;
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            v.startAnimation(translateAnimation);
        } else {
            //屏幕右侧
            TranslateAnimation translateAnimation = new TranslateAnimation(0, Utils.getScreenSize(context).x - v.getLeft() - v.getWidth(), 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setRepeatCount(0);
            translateAnimation.setRepeatMode(Animation.ABSOLUTE);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.clearAnimation();
                    // 当前视图在屏幕右侧，重新设置悬浮按钮布局
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 使用RelativeLayoutParams
                    params.setMargins(
                            Utils.getScreenSize(context).x - v.getWidth(),// left
                            v.getTop(),// top
                            0,// right
                            0);// bottom
                    v.setLayoutParams(params);
                    v.postInvalidateOnAnimation();

                    // Matches the left margin set above, so the next instance restores the
                    // right-edge position.
                    lastPosition[0] = Utils.getScreenSize(context).x - v.getWidth();
                    lastPosition[1] = v.getTop();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            v.startAnimation(translateAnimation);
        }
    }

    private void setScreenHW(Activity context) {
        // Measured once per process; later instances keep the first width and height, even if the
        // screen size changes.
        if (mScreenHeight < 0) {
            Point point = Utils.getScreenSize(context);
            mScreenWidth = point.x;
            mScreenHeight = point.y;
        }
    }
}
