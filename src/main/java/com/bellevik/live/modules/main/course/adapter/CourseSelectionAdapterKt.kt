package com.bellevik.live.modules.main.course.adapter

/**
 * These values must match the literals 6000 and 6001 in getViewHolder, or the rows fall back to a
 * blank view.
 */
const val COURSE_SELECTION_ROOT = 6000
const val COURSE_SELECTION_CHILD = 6001
