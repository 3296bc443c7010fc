package com.bellevik.live.modules.main.course.adapter

/**
 * The view types of the root and child rows, as matched in getViewHolder; a row of a type that
 * getViewHolder does not list falls back to a blank view.
 */
const val COURSE_SELECTION_ROOT = 6000
const val COURSE_SELECTION_CHILD = 6001
