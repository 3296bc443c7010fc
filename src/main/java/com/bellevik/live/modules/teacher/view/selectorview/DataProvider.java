package com.bellevik.live.modules.teacher.view.selectorview;

import java.util.ArrayList;

/**
 * Source for a multi-level selector, where each level's items depend on the item chosen one level
 * above.
 */
public interface DataProvider {
    /**
     * Supplies the items for the given level, based on the item selected before it.
     *
     * @param level    int, the level to load
     * @param previous ISelect, the item selected at the previous level
     * @param receiver DataReceiver, where the data is sent to be shown.
     */
    void provideData(int level, ISelect previous, DataReceiver receiver);

    void onAddressSelected(ArrayList<ISelect> selects);

    /**
     * Callback through which a level's items are handed over.
     */
    interface DataReceiver {
        void send(ArrayList<ISelect> data);
    }
}
