package com.bellevik.live.widget.ninegrid;

/** An image shown in HSNineGridLayout. */
public interface INineGrid {
    String getUrl();
}
