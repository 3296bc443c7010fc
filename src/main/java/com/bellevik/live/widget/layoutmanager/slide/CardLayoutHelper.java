/*
 * Gives a RecyclerView a layout manager that stacks the first cardCount items as centered cards
 * with item 0 on top, plus a touch listener that drags the top card. A State field gates every
 * action: a drag, a throw or a restore starts only from IDLE, and each animation sets IDLE again
 * when it ends, reporting every change to the listener. Throwing a card removes item 0 from the
 * list returned by bind and pushes it on a stack, so that list is changed in place and must allow
 * adds and removes. doBack pops the latest card back to position 0, and the next layout slides it
 * in from the left.
 */
package com.bellevik.live.widget.layoutmanager.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Shows the items of a RecyclerView as a stack of cards: item 0 is the top card. Dragging the top
 * card sideways past the threshold (or doNext) throws it out, which removes the item from the data
 * source; doBack puts the last thrown card back on top.
 */
public class CardLayoutHelper<T> {

    /**
     * IDLE allows a new drag, next or back; SWIPE lasts while a finger drags; RELEASE_ANIM springs
     * the card back to center; LEAVE_ANIM flies it out; BACK_ANIM slides a restored card in.
     */
    public enum State {IDLE, SWIPE, RELEASE_ANIM, LEAVE_ANIM, BACK_ANIM}

    public interface BindDataSource<T> {
        List<T> bind();
    }

    public static class Config {
        /**
         * Defaults: three cards shown, a tilt of up to 20 degrees, a throw needing 20% of the
         * width, and animations of 200 ms.
         */
        public int cardCount = 3;
        public float maxRotation = 20f;
        public int offset;
        public float swipeThreshold = 0.2f;
        public long duration = 200;

        public Config setCardCount(int cardCount) {
            this.cardCount = cardCount;
            return this;
        }

        public Config setMaxRotation(float maxRotation) {
            this.maxRotation = maxRotation;
            return this;
        }

        /** Vertical shift of each card below the top one, in px. */
        public Config setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Config setSwipeThreshold(float swipeThreshold) {
            this.swipeThreshold = swipeThreshold;
            return this;
        }

        public Config setDuration(long duration) {
            this.duration = duration;
            return this;
        }
    }

    private Config config = new Config();
    private RecyclerView recyclerView;
    private BindDataSource<T> dataSource;
    private OnCardLayoutListener listener;
    /**
     * Thrown items, newest first, so doBack restores them in the reverse order of throwing.
     */
    private final Deque<T> thrown = new ArrayDeque<>();
    private State state = State.IDLE;
    /**
     * Set by doBack so that the next onLayoutChildren animates the restored top card in; that
     * method clears it.
     */
    private boolean backPending;

    public void setConfig(Config config) {
        this.config = config;
    }

    public void bindDataSource(BindDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public void setOnCardLayoutListener(OnCardLayoutListener listener) {
        this.listener = listener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // With no item animator, inserts and removals simply lay the stack out again instead of
        // running default item animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new CardLayoutManager());
        recyclerView.addOnItemTouchListener(new DragListener(recyclerView));
    }

    public boolean canNext() {
        return state == State.IDLE && dataSource != null && !dataSource.bind().isEmpty() && topCard() != null;
    }

    public void doNext() {
        if (canNext()) leave(topCard(), -1);
    }

    public boolean canBack() {
        return state == State.IDLE && dataSource != null && !thrown.isEmpty();
    }

    public void doBack() {
        if (!canBack()) return;
        // The restored item goes back to position 0 before the adapter is told, so the new layout
        // places it on top.
        dataSource.bind().add(0, thrown.pop());
        backPending = true;
        setState(State.BACK_ANIM);
        recyclerView.getAdapter().notifyItemInserted(0);
    }

    private View topCard() {
        RecyclerView.LayoutManager lm = recyclerView == null ? null : recyclerView.getLayoutManager();
        // Null before any layout or when the list is empty.
        return lm == null ? null : lm.findViewByPosition(0);
    }

    private void setState(State state) {
        this.state = state;
        if (listener != null) listener.onStateChanged(state);
    }

    private void drag(View card, float dx) {
        card.setTranslationX(dx);
        float ratio = recyclerView.getWidth() == 0 ? 0 : dx / recyclerView.getWidth();
        // The tilt follows the drag as a share of the list width, capped at maxRotation. With
        // width 1000, dx -300 gives a ratio of -0.3 and, with the default 20, a rotation of -6
        // degrees.
        card.setRotation(Math.max(-1f, Math.min(1f, ratio)) * config.maxRotation);
        if (listener != null) listener.onSwipe(dx, Math.abs(ratio));
    }

    private void release(View card) {
        // A card is thrown once past the threshold share of the width; with width 1000 and 0.2
        // that means more than 200 px, and the sign of the offset picks the side. Shorter drags
        // spring back to center.
        if (Math.abs(card.getTranslationX()) > recyclerView.getWidth() * config.swipeThreshold) {
            leave(card, card.getTranslationX() < 0 ? -1 : 1);
            return;
        }
        setState(State.RELEASE_ANIM);
        animate(card, 0, 0, () -> setState(State.IDLE));
    }

    private void leave(View card, int direction) {
        setState(State.LEAVE_ANIM);
        // Flies the card 1.5 widths off to that side, fully tilted.
        animate(card, direction * recyclerView.getWidth() * 1.5f, direction * config.maxRotation, () -> {
            // The view is reset before its item is removed because RecyclerView may reuse it for
            // another card.
            card.setTranslationX(0);
            card.setRotation(0);
            List<T> data = dataSource.bind();
            if (!data.isEmpty()) {
                // Removing item 0 and notifying the adapter moves the next card to the top on the
                // new layout.
                thrown.push(data.remove(0));
                recyclerView.getAdapter().notifyItemRemoved(0);
            }
            setState(State.IDLE);
        });
    }

    private void animate(View card, float translationX, float rotation, Runnable end) {
        card.animate().translationX(translationX).rotation(rotation).setDuration(config.duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the listener so later animations on the same view do not run this
                        // end action again.
                        card.animate().setListener(null);
                        end.run();
                    }
                });
    }

    /** Lays the first cardCount items on top of each other, item 0 on top. */
    private class CardLayoutManager extends RecyclerView.LayoutManager {
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            detachAndScrapAttachedViews(recycler);
            int count = Math.min(config.cardCount, getItemCount());
            // Adding from the back card toward item 0 makes item 0 the last child, which is drawn
            // on top.
            for (int i = count - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int w = getDecoratedMeasuredWidth(view);
                int h = getDecoratedMeasuredHeight(view);
                int left = (getWidth() - w) / 2;
                int top = (getHeight() - h) / 2;
                layoutDecoratedWithMargins(view, left, top, left + w, top + h);
                // Each card further back shrinks by 5% and moves down offset px per step: i = 1
                // gives 0.95 and i = 2 gives 0.9.
                float scale = 1f - 0.05f * i;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationY(config.offset * i);
            }
            // When doBack has queued a restore, the new top card starts one width to the left and
            // slides in, and the end of that slide returns the state to IDLE.
            if (backPending && count > 0) {
                backPending = false;
                View top = findViewByPosition(0);
                top.setTranslationX(-getWidth());
                animate(top, 0, 0, () -> setState(State.IDLE));
            }
        }
    }

    private class DragListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private View card;
        private float downX;
        private boolean dragging;

        DragListener(RecyclerView rv) {
            touchSlop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View top = topCard();
                    // A drag can start only on the top card and only while IDLE, so a running
                    // animation is not interrupted.
                    card = state == State.IDLE && top != null && rv.findChildViewUnder(e.getX(), e.getY()) == top ? top : null;
                    downX = e.getX();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Any sideways move past the slop starts the swipe; from then on this method
                    // returns true and events reach onTouchEvent.
                    if (card != null && !dragging && Math.abs(e.getX() - downX) > touchSlop) {
                        dragging = true;
                        setState(State.SWIPE);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (card == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    drag(card, e.getX() - downX);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Lifting the finger or a cancel decides between throwing the card and
                    // springing it back.
                    release(card);
                    card = null;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
