/*
 * Shows gift messages as animated rows in a vertical LinearLayout and adds a new row only while
 * fewer than three are shown. addAnimalMessage appends to a static queue that every instance
 * shares. Once a container and context are set, it starts a Timer that fires every two seconds.
 * Each tick runs on the UI thread: it removes the first row older than three seconds, or, when
 * there is room, polls the next message. A message that matches a shown row by user and gift name
 * adds to that row's count instead of creating a new row.
 */
package com.bellevik.live.modules.live.gift;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bellevik.live.R;
import com.bellevik.live.databinding.LpItemGiftAnimalBinding;
import com.bellevik.live.utils.GlideImageUtil;
import com.bellevik.live.utils.ImageUtil;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description： 动画管理实体
 */
public class GifAnimManager {

    // 清除的计时器
    private Timer mGiftClearTimer;

    // 清除时间间隔
    private final int mGiftClearTimerInterval = 2 * 1000;

    // 礼物清除的时间间隔，超过这个时间消失
    private final int mGiftClearInterval = 3 * 1000;

    // 礼物队列
    private static Queue<GiftModel> mGiftQueue = new LinkedList<>();

    // 礼物显示最大值个数
    private final int mGiftMaxNumber = 3;

    // 动画进入
    private Animation mGiftLayoutInAnim;

    // 动画离开
    private Animation mGiftLayoutOutAnim;

    // 礼物展示容器
    private LinearLayout mAnimViewContainer;
    /**
     * Must be an Activity, because the timer tick and both animations cast it to reach the UI
     * thread; release sets it to null.
     */
    private Context mContext;

    /**
     * Same as calling the constructor; each call makes a new manager, but all managers share the
     * static queue.
     */
    public static GifAnimManager newInstance(Context context) {
        return new GifAnimManager(context);
    }

    /**
     * Each animation is loaded once and the same Animation object is reused for every row.
     */
    public GifAnimManager(Context context) {
        mContext = context;

        // 加载动画
        mGiftLayoutOutAnim = AnimationUtils.loadAnimation(context, R.anim.lp_gift_out);
        mGiftLayoutInAnim = AnimationUtils.loadAnimation(context, R.anim.lp_gift_in);
    }

    /**
     * Accepts only a non-null vertical LinearLayout and returns true once it is stored. A null or
     * horizontal layout returns false and keeps any earlier container.
     */
    public boolean addGiftContainer(LinearLayout rv) {
        if (rv == null || rv.getOrientation() == LinearLayout.HORIZONTAL) {
            // 容器不可用
            return false;
        }

        // 设置容器
        mAnimViewContainer = rv;
        return true;
    }

    /**
     * Null messages are ignored. A timer starts only if none is running and both the container and
     * context are set. A message added before addGiftContainer therefore waits in the queue until
     * a later call starts the timer.
     */
    public void addAnimalMessage(GiftModel message) {
        if (message != null) {
            mGiftQueue.add(message);
            if (mGiftClearTimer == null) {
                if (mAnimViewContainer != null && null != mContext) {
                    startTimer();
                }
            }
        }
    }

    /**
     * 添加动画view
     */
    private View addAnimalView(GiftModel giftInfoModel) {
        // Builds one row and tags its root with the model. The timer reads updateTime from that
        // tag, and findViewByMessage reads the user and gift names from it.
        LpItemGiftAnimalBinding binding = LpItemGiftAnimalBinding.inflate(LayoutInflater.from(mContext));
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        binding.getRoot().setLayoutParams(layoutParams);
        // 添加tag  便于之后的查找
        binding.getRoot().setTag(giftInfoModel);

        // 用户头像
        GlideImageUtil.displayImage(ImageUtil.INSTANCE.getScaleUrl(giftInfoModel.getUserAvatar(), 40, 40), R.drawable.ic_default_avatar, binding.ivAvatar);
        // 用户名称
        binding.tvName.setText(giftInfoModel.getUserName());
        // 礼物icon
        switch (giftInfoModel.getGiftType()) {
            // Each of the three type codes sets its own icon and caption. Any other code keeps the
            // layout's defaults. getGiftType must not be null, because a switch on a null String
            // throws.
            case "DS000001":
                Glide.with(mContext).load(R.drawable.ic_live_gift_thumb).into(binding.ivGiftIcon);
                binding.tvGiftDesc.setText("为老师点赞");
                break;
            case "DS000002":
                Glide.with(mContext).load(R.drawable.ic_live_gift_handclap).into(binding.ivGiftIcon);
                binding.tvGiftDesc.setText("为老师鼓掌");
                break;
            case "DS000003":
                Glide.with(mContext).load(R.drawable.ic_live_gift_flower).into(binding.ivGiftIcon);
                binding.tvGiftDesc.setText("为老师送上鲜花");
                break;
        }

        return binding.getRoot();
    }

    /**
     * 移除一个礼物
     */
    private void removeAnimalView(final int index) {
        // An index past the last child makes this call a no-op.
        if (index >= mAnimViewContainer.getChildCount()) {
            return;
        }
        final View view = mAnimViewContainer.getChildAt(index);
        // The listener goes on the one shared out animation and replaces any listener set by an
        // earlier removal.
        mGiftLayoutOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to the container and uses the index captured at call time, not
                // the view. If the queue and container are then both empty, the timer is cancelled
                // and set to null so addAnimalMessage can start a new one.
                mAnimViewContainer.post(() -> {
                    mAnimViewContainer.removeViewAt(index);
                    // 判断容器内是否还有礼物可以展示，没有了就关闭定时器
                    if (mGiftQueue.size() == 0 && mAnimViewContainer.getChildCount() == 0) {
                        if (mGiftClearTimer != null) {
                            mGiftClearTimer.cancel();
                            mGiftClearTimer = null;
                        }
                    }
                });
            }
        });
        ((Activity) mContext).runOnUiThread(() -> view.startAnimation(mGiftLayoutOutAnim));
    }

    /**
     * 开始一个新的动画view
     *
     * @param animalView 传入的view
     */
    private void startAnimalView(View animalView) {
        // 添加到容器并播放进入动画
        mAnimViewContainer.addView(animalView);
        ((Activity) mContext).runOnUiThread(() -> animalView.startAnimation(mGiftLayoutInAnim));
    }

    /**
     * Timer.schedule with a period is fixed-delay: the first run is immediate, then one every 2000
     * ms. The task runs on the Timer's own thread, so all view work is sent to the UI thread.
     */
    private void startTimer() {
        mGiftClearTimer = new Timer();
        mGiftClearTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) mContext).runOnUiThread(() -> {
                    //检测现在正在显示的任务列表是否有过期的
                    int childCount = mAnimViewContainer.getChildCount();
                    // The bound is the child count read before any removal in this tick.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = mAnimViewContainer.getChildAt(i);
                        GiftModel giftInfoModel = (GiftModel) childAt.getTag();
                        //如果过期，则让其消失
                        if (System.currentTimeMillis() - giftInfoModel.getUpdateTime() >= mGiftClearInterval) {
                            // Example: a row whose updateTime is 10,000 is removed on a tick at
                            // 13,000 or later, since 13,000 - 10,000 = 3,000 >= 3,000.
                            removeAnimalView(i);
                            // Returning after the first expired row means at most one removal per
                            // tick, and no message is polled on a tick that removes one.
                            return;
                        }
                    }

                    //当前屏幕展示的礼物小于mGiftMaxNumber，且队列中还有礼物待显示
                    if (childCount < mGiftMaxNumber && mGiftQueue.size() > 0) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The poll runs on the UI thread; the queue may have been
                                // emptied since the size check.
                                GiftModel next = mGiftQueue.poll();
                                if (next != null) {
                                    startGiftAnim(next);
                                }
                            }
                        });
                    }
                });
            }
        }, 0, mGiftClearTimerInterval);
    }

    /**
     * Linear scan that returns the first shown row whose tagged model has an equal user name and
     * gift name, or null. Gift type and count are not compared.
     */
    private View findViewByMessage(GiftModel info) {
        //查找当前展示的礼物列表里同一用户的同一礼物
        for (int i = 0; i < mAnimViewContainer.getChildCount(); i++) {
            GiftModel anim = (GiftModel) mAnimViewContainer.getChildAt(i).getTag();
            if (anim.getUserName().equals(info.getUserName()) && anim.getGiftName().equals(info.getGiftName())) {
                return mAnimViewContainer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Only one row exists per user and gift name: a match absorbs the incoming count, and anything
     * else becomes a new row.
     */
    private void startGiftAnim(GiftModel giftModel) {

        //判断当前展示的礼物播放列表里面有没有这个任务，如果有就update
        View view = findViewByMessage(giftModel);
        //没有这个礼物
        if (view == null) {
            // addAnimalView builds the row, then startAnimalView adds it to the container before
            // starting the in animation.
            startAnimalView(addAnimalView(giftModel));
        } else {
            GiftModel shownGiftModel = (GiftModel) view.getTag();
            //数量叠加
            shownGiftModel.setGiftNum(shownGiftModel.getGiftNum() + giftModel.getGiftNum());
            // The tag is the same object just updated, so this only stores it again.
            view.setTag(shownGiftModel);
            shownGiftModel.isComboAnimationOver();
        }
    }

    /**
     * 清空当前所有礼物
     */
    public void clear() {
        // Cancels the timer first so no tick runs against the emptied container. Because the queue
        // is static, this also drops messages queued through other instances.
        if (mGiftClearTimer != null) {
            mGiftClearTimer.cancel();
            mGiftClearTimer = null;
        }
        mGiftQueue.clear();
        if (null != mAnimViewContainer) {
            mAnimViewContainer.removeAllViews();
        }
    }

    /**
     * After release mContext is null, so addAnimalMessage only queues messages and never starts a
     * timer.
     */
    public void release() {
        clear();
        mGiftLayoutInAnim = null;
        mGiftLayoutOutAnim = null;
        mContext = null;
    }
}
