package co.jalrevel.wallet.extentions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Gives wall-clock time in zoneId, by default the device's current zone.
 */
fun Date.toLocalDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime {
    return toInstant().atZone(zoneId).toLocalDateTime()
}

/**
 * Null when text is null or does not follow this format.
 */
fun SimpleDateFormat.tryParse(text: String?): Date? = try {
    text?.let { parse(it) }
} catch (e: ParseException) {
    null
}
