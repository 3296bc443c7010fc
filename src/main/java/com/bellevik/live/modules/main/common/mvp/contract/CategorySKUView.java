/*
 * Callbacks that deliver category SKU lists and paged lecturer lists to a screen, through
 * BaseView.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CategorySKUBean;
import com.bellevik.live.model.LecturerModel;

import java.util.ArrayList;

public interface CategorySKUView extends BaseView {
    void onCategorySKUListSuccess(ArrayList<CategorySKUBean.CategorySKUModel> categorySKUModels);
    /**
     * pageCount comes as a String, not a number, so callers must parse it before any paging
     * arithmetic.
     */
    void onLecturerListSuccess(ArrayList<LecturerModel> models, String pageCount);
}
