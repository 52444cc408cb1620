/*
 * Formats epoch milliseconds with the given pattern in the default locale, using a new formatter
 * for each call.
 */
package com.ly.tool.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun format(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
