// Stand-in for EasyFloat 1.x (com.lzf.easyfloat), which no registry serves: only the members the app calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Gets the float's view (a FloatingView holding the inflated layout) once it is created. */
public interface OnInvokeView {
    void invoke(View view);
}
