/*
 * Contract that exposes a single String name through getName.
 */
package com.bellevik.live.modules.live.fragment;

public interface ILiveFragmentName {
    String getName();
}
