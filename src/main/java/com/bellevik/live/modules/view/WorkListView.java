/*
 * Callback that delivers a list of works with an int refresh flag.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.WorkDetailsModel;

import java.util.List;

public interface WorkListView extends BaseView {
    void showWorkList(int isRefresh, List<WorkDetailsModel> workModels);
}
