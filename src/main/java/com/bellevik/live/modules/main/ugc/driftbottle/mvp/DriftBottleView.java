/*
 * Callbacks for loading drift bottle lists and for liking one item. The like result comes back as
 * a WorkDetailsModel.
 */
package com.bellevik.live.modules.main.ugc.driftbottle.mvp;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.DriftBottleModel;
import com.bellevik.live.model.WorkDetailsModel;

import java.util.List;

public interface DriftBottleView extends BaseView {
    /**
     * isRefresh is a boolean here, while WorkListView and WorkDetailView pass an int flag for the
     * same role.
     */
    void onDriftBottleModels(boolean isRefresh, List<DriftBottleModel> models);

    void onDriftBottleModelsFail(String result);

    void onLikeSuccess(WorkDetailsModel model);
}
