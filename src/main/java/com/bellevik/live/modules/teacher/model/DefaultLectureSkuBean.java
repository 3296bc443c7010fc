package com.bellevik.live.modules.teacher.model;

import com.bellevik.live.base.BaseModel;

import java.util.List;

/**
 * The lecturer's default subject, as its SKU path from the root; the last entry is the subject.
 */
public class DefaultLectureSkuBean extends BaseModel {
    public List<KeyValueBean> data;
}
