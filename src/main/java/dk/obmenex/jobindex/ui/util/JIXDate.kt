package dk.obmenex.jobindex.ui.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the lists show them, in the device's current language, e.g. "05. mar. 2024".
 */
object JIXDate {
    /**
     * Day, short month and year, for dates the server sends as dates.
     */
    private const val DEFAULT_PATTERN = "dd. MMM yyyy"

    /**
     * Forms of the ISO 8601 date strings the server sends, longest first.
     */
    private val SERVER_PATTERNS = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd"
    )

    /**
     * An absent date gives an empty string.
     */
    fun formatDate(date: Date?): String {
        return format(date, DEFAULT_PATTERN)
    }

    /**
     * Formats a server date string with the given pattern. An absent string, or one in no known
     * form, gives an empty string.
     */
    fun formatDate(date: String?, pattern: String): String {
        return format(parseDate(date ?: return ""), pattern)
    }

    private fun format(date: Date?, pattern: String): String {
        if (date == null) {
            return ""
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    private fun parseDate(date: String): Date? {
        for (pattern in SERVER_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(date)
            } catch (e: ParseException) {
                // Try the next, shorter form.
            }
        }
        return null
    }
}
