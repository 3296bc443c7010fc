// Stand-in for Umeng U-Verify one-tap sign-in (com.umeng.umverify), which no registry serves: only the members the app calls.
package com.umeng.umverify.view;

import android.view.View;

/** Sets up a custom view on the sign-in page; findViewById searches that view. */
public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
