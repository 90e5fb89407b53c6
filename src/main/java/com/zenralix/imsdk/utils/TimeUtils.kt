/*
 * Formats millisecond times in the device's locale and time zone. Two dates count as the same day
 * when their year and day-of-year match in the default zone.
 */
package com.zenralix.imsdk.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun isSameDay(a: Date, b: Date): Boolean {
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }

    fun formatHHMMTime(time: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    fun formatYYMMHHMMTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
