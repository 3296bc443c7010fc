/*
 * Adds one event and an alert reminder to the device calendar through the CalendarContract
 * provider. addCalendarEvent picks a calendar with firstCalendarId, inserts the event, takes the
 * new event id from the returned URI and inserts the reminder under that id. It returns false if
 * there is no calendar or the event insert fails, and true once the event exists.
 */
package com.bellevik.live.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.bellevik.live.app.App;

import java.util.TimeZone;

/**
 * Puts a class into the system calendar with a reminder 10 minutes before it starts. Needs the
 * calendar permissions; uses the first calendar on the device. Answers whether it was added.
 */
public class CalendarReminderUtils {
    private static final int REMIND_MINUTES = 10;

    public static boolean addCalendarEvent(Context context, String title, String description,
                                           long startTime, long endTime) {
        // A null context falls back to App.getContext().
        Context c = context != null ? context : App.getContext();
        ContentResolver resolver = c.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startTime);
        // An end at or before the start is replaced by one hour after the start, so a start and
        // end both at 9:00 gives an end of 10:00.
        event.put(CalendarContract.Events.DTEND, endTime > startTime ? endTime : startTime + 60 * 60 * 1000L);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The provider requires a time zone for timed events, so the device's current zone is
        // used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The event id is the last path segment of the inserted URI, which ties the reminder to
        // this event.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        ToastUtil.showToast("已添加到日历");
        return true;
    }

    private static long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException e) {
            return -1;
        }
        return -1;
    }
}
