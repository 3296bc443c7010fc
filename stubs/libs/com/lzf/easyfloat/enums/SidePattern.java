// Stand-in for EasyFloat 1.x (com.lzf.easyfloat), which no registry serves: only the members the app calls.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    /** The float stays where it is dropped. */
    DEFAULT,
    /** When dropped, the float moves to the nearer of the left and right edges. */
    RESULT_HORIZONTAL
}
