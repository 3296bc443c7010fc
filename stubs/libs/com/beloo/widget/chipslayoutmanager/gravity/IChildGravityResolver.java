// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which no registry serves: only the members the app calls.
package com.beloo.widget.chipslayoutmanager.gravity;

/** The vertical Gravity of the item at a position within its row. */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
