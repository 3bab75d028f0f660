package co.jalrevel.wallet.extentions

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Gives wall-clock time in zoneId, by default the device's current zone.
 */
fun Date.toLocalDateTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime {
    return toInstant().atZone(zoneId).toLocalDateTime()
}
