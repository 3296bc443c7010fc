/*
 * Study report response that also serves as share parameters, with its totals held in the nested
 * DataBean.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;
import com.bellevik.live.utils.share.IShareParam;

public class StudyReportBean extends BaseModel implements IShareParam {

    public DataBean data;


    /**
     * Reads data directly, so it throws if the response had no data.
     */
    @Override
    public int getDayTime() {
        return data.dayTime;
    }


    public static class DataBean {

        public int dayTime;
        public int weekTime;
        public int courseNum;
        public int keepDays;
    }
}
