/*
 * Groups CourseTableModel entries under a Calendar value; both fields start null, are filled
 * through setters, and the list is handed back by reference.
 */
package com.bellevik.live.model;

import java.util.Calendar;
import java.util.List;

public class CourseTableGroupModel {
    private Calendar calendar;
    private List<CourseTableModel> courseTableModels;

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public List<CourseTableModel> getCourseTableModels() {
        return courseTableModels;
    }

    public void setCourseTableModels(List<CourseTableModel> courseTableModels) {
        this.courseTableModels = courseTableModels;
    }
}
