package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/** A list of course cards (home banner, today, recommended, playback, category). */
public class CourseListBean extends BaseModel {
    public List<CourseModel> data;
}
