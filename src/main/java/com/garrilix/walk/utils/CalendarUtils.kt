/*
 * Manages one reminder event in the device calendar, identified only by its title. checkReminder
 * asks the calendar provider for any event with that exact title. startAddCalendar checks both
 * calendar permissions and takes the first calendar the provider returns. It then inserts an event
 * at 9:00 the next day, either a single 10-minute event or a daily repeat, and reports the outcome
 * on EventBus as a CalendarRemindEvent.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/** The sign reminder in the device calendar: an event at 9:00 tomorrow, daily when asked. */
class CalendarUtils {
    companion object {
        private const val TITLE = "签到领现金提醒"

        private fun granted(activity: Activity, permission: String) =
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

        /** Whether the calendar already holds the reminder; false while it may not be read. */
        fun checkReminder(activity: Activity): Boolean {
            if (!granted(activity, Manifest.permission.READ_CALENDAR)) return false
            // This matches an event with that title in any calendar; use closes the cursor, and a
            // null cursor falls through to false.
            activity.contentResolver.query(
                CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
                CalendarContract.Events.TITLE + " = ?", arrayOf(TITLE), null
            )?.use { return it.count > 0 }
            return false
        }
    }

    /**
     * Adds the reminder to the first calendar and posts CalendarRemindEvent with the outcome;
     * without the calendar permissions it asks for them under requestCode and reports a failure.
     */
    fun startAddCalendar(requestCode: Int, activity: Activity, daily: Boolean) {
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // The permission request is asynchronous, so the failure event goes out at once; nothing
        // here retries, so the event is added only if this is called again after the grant.
        if (permissions.any { !granted(activity, it) }) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            EventBus.getDefault().post(CalendarRemindEvent(false))
            return
        }
        val resolver = activity.contentResolver
        // Takes whichever calendar row comes first; no rows or a null cursor leave calendarId
        // null.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null }
        if (calendarId == null) {
            EventBus.getDefault().post(CalendarRemindEvent(false))
            return
        }
        // Only the hour and minute are set, so seconds and millis are kept from now: a call at
        // 22:15:42 gives 09:00:42 the next day. add rolls over month and year ends.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, TITLE)
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // The provider takes DURATION rather than DTEND for a repeating event; PT10M keeps
            // both forms 10 minutes long.
            if (daily) {
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.DURATION, "PT10M")
            } else {
                // 10 * 60 * 1000 = 600,000 ms, ten minutes after the start.
                put(CalendarContract.Events.DTEND, start + 10 * 60 * 1000)
            }
        }
        // A thrown insert and a null Uri both count as not added.
        val added = runCatching { resolver.insert(CalendarContract.Events.CONTENT_URI, values) }.getOrNull() != null
        EventBus.getDefault().post(CalendarRemindEvent(added))
    }
}
