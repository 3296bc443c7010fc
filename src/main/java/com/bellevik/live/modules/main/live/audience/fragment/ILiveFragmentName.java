/*
 * Declares the single method through which implementers return their identifying name string.
 */
package com.bellevik.live.modules.main.live.audience.fragment;

/**
 * description：给fragment 增加唯一标示
 */
public interface ILiveFragmentName {

    String getName();
}
