// Stand-in for the lcw ImagePicker library (com.lcw.library.imagepicker), which no registry serves: only the members the app calls.
package com.lcw.library.imagepicker.manager;

import java.util.ArrayList;
import java.util.List;

/** The paths picked in the current picker session. */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final List<String> selected = new ArrayList<>();

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void removeAll() {
        selected.clear();
    }

    public synchronized void addAll(List<String> paths) {
        selected.addAll(paths);
    }
}
