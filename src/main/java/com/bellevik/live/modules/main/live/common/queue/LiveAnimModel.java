/*
 * Pairs one payload of type T with a timestamp and a combo-finished flag; the managers read the
 * timestamp from a view's tag to decide when that view has been shown long enough.
 */
package com.bellevik.live.modules.main.live.common.queue;

/**
 * 功能：LiveAnim 动画数据
 */
public class LiveAnimModel<T> {

    private T model;
    /**
     * 连击动画是否完成
     */
    private boolean isComboAnimationOver;

    private long updateTime;

    public LiveAnimModel() {
    }

    public LiveAnimModel(T t) {
        model = t;
    }

    public boolean isComboAnimationOver() {
        return isComboAnimationOver;
    }

    public void setComboAnimationOver(boolean comboAnimationOver) {
        isComboAnimationOver = comboAnimationOver;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public T getModel() {
        return model;
    }
}
