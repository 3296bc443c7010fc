/*
 * Callback view for a paged list of works. Only showWorkList has to be implemented, because both
 * delete callbacks default to empty bodies that do nothing.
 */
package com.bellevik.live.modules.main.ugc.workpost.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.WorkDetailsModel;

import java.util.List;

public interface WorkListView extends BaseView {

    void showWorkList(int page, List<WorkDetailsModel> list);

    default void  deleteSuccess(int position){};

    default void deleteFail(){};
}
