/*
 * On click, asks the hosting activity for calendar read and write permissions and, if they are
 * granted, adds a calendar event for the room held by the wrapped LiveFragmentRoomStatusLambda.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.Manifest
import android.view.View
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.utils.CalendarReminderUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class RoomCalendarClickListener(roomStatusLambda: LiveFragmentRoomStatusLambda) : View.OnClickListener {private val outer: LiveFragmentRoomStatusLambda = roomStatusLambda

public override fun onClick(view: View) {
    val activity = outer.fragment.getActivity()
    // A detached fragment has no activity, so the click is still tracked before the exception
    // propagates.
    if (activity == null) {
        val e = NullPointerException("null cannot be cast to non-null type com.bellevik.live.base.BaseViewActivity")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        throw e
    }
    (activity as BaseViewActivity).rxPermission
      ?.requestEachCombined(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
      ?.subscribe({
        // The combined request emits a single result, and that result is granted only when both
        // permissions are granted.
        if (it.granted) {
            // The event title joins the room title and the anchor name, for example "Show丨Ann",
            // and the description is empty.
            CalendarReminderUtils.addCalendarEvent(outer.fragment.getActivity(),
                  outer.room.title + "丨" + outer.room.anchorName, "",
                  outer.room.startTime, outer.room.finishTime)
        }}, LiveFragmentRoomStatusErrorConsumer.getINSTANCE())
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
