// Stand-in for the DanMu barrage library (com.anbetter.danmuku), which no registry serves: only the members the app calls.
package com.anbetter.danmuku.model;

import android.graphics.Color;

/** One barrage item: its text, text size in pixels and colour. */
public class DanMuModel {
    public CharSequence text;
    public float textSize = 36f;
    public int textColor = Color.WHITE;
}
