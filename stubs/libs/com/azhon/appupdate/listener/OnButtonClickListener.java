// Stand-in for AppUpdate 2.x/3.x (com.azhon.appupdate), which no registry serves: only the members the app calls.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    /** id is UPDATE or CANCEL. */
    void onButtonClick(int id);
}
