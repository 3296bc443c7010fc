package com.bellevik.live.modules.main.live.audience.fragment

import android.Manifest
import android.view.View
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.utils.CalendarReminderUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class RoomCalendarClickListener(letLambda: RoomLetLambda) : View.OnClickListener {private val outer: RoomLetLambda = letLambda

public override fun onClick(view: View) {
    val activity = outer.getFragment().getActivity()
    if (activity == null) {
        // The click is tracked before throwing, so analytics records this path too.
        val e = NullPointerException("null cannot be cast to non-null type com.bellevik.live.base.BaseViewActivity")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        throw e
    }
    (activity as BaseViewActivity).rxPermission
      ?.requestEachCombined(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
      ?.subscribe({
        if (it.granted) {
            // Title is room title and anchor name joined by 丨, with an empty description.
            CalendarReminderUtils.addCalendarEvent(outer.getFragment().getActivity(),
                  outer.getRoom().title + "丨" + outer.getRoom().anchorName, "",
                  outer.getRoom().startTime, outer.getRoom().finishTime)
        }}, PermissionErrorConsumer)
    // Also reached when rxPermission is null, so every click gets tracked.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }
}
