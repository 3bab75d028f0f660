/*
 * Turns an epoch-millisecond timestamp into a short relative phrase from string resources, or into
 * a dd/MM/yyyy date when it is more than a week away. humanizer sends past or current times to one
 * helper and future ones to its mirror. Each helper splits the gap into whole seconds, minutes,
 * hours and days and takes the first matching bucket, smallest unit first.
 */
package co.jalrevel.wallet.util.dates

import android.content.Context
import co.jalrevel.wallet.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class DateHumanizer constructor(
    val context: Context
) {

    fun humanizer(dateValueInMillis: Long): String {
        // A timestamp equal to now counts as past.
        return if (dateValueInMillis - System.currentTimeMillis() <= 0) {
            getPrettyDateAgo(dateValueInMillis)
        } else {
            getPrettyDateLater(dateValueInMillis)
        }
    }

    private fun getPrettyDateAgo(dateValueInMillis: Long): String {
        val difference = System.currentTimeMillis() - dateValueInMillis
        // TimeUnit.convert truncates, so a 90,000 ms gap gives seconds 90, minutes 1 and hours 0,
        // and the minutes == 1 branch wins.
        val seconds = TimeUnit.SECONDS.convert(
            difference,
            TimeUnit.MILLISECONDS
        )
        val minutes = TimeUnit.MINUTES.convert(
            difference,
            TimeUnit.MILLISECONDS
        )
        val hours = TimeUnit.HOURS.convert(
            difference,
            TimeUnit.MILLISECONDS
        )
        val days = TimeUnit.DAYS.convert(
            difference,
            TimeUnit.MILLISECONDS
        )

        // Each test relies on the ones above having failed, so minutes < 1 only sees 2 to 59
        // seconds.
        return when {
            seconds <= 1 -> context.getString(R.string.just_now)
            minutes < 1 -> context.getString(R.string.seconds_ago, seconds)
            minutes == 1L -> context.getString(R.string.a_minute_ago)
            hours < 1 -> context.getString(R.string.minutes_ago, minutes)
            hours == 1L -> context.getString(R.string.an_hour_ago)
            days < 1 -> context.getString(R.string.hours_ago, hours)
            days == 1L -> context.getString(R.string.a_day_ago)
            // Up to 7 days reads as a relative phrase; 8 or more days fall to an absolute date in
            // the default time zone.
            days <= 7 -> context.getString(R.string.days_ago, days)
            else -> SimpleDateFormat("dd/MM/yyyy").format(Date(dateValueInMillis))
        }
    }

    private fun getPrettyDateLater(dateValueInMillis: Long): String {
        val difference = dateValueInMillis - System.currentTimeMillis()
        val seconds = TimeUnit.SECONDS.convert(
            difference,
            TimeUnit.MILLISECONDS
        )
        val minutes = TimeUnit.MINUTES.convert(
            difference,
            TimeUnit.MILLISECONDS
        )
        val hours = TimeUnit.HOURS.convert(
            difference,
            TimeUnit.MILLISECONDS
        )
        val days = TimeUnit.DAYS.convert(
            difference,
            TimeUnit.MILLISECONDS
        )

        // These are the same buckets in future wording: 2.5 hours ahead gives hours 2 and days 0,
        // hence in_hours with 2.
        return when {
            seconds <= 1 -> context.getString(R.string.just_now)
            minutes < 1 -> context.getString(R.string.in_seconds, seconds)
            minutes == 1L -> context.getString(R.string.in_a_minute)
            hours < 1 -> context.getString(R.string.in_minutes, minutes)
            hours == 1L -> context.getString(R.string.in_an_hour)
            days < 1 -> context.getString(R.string.in_hours, hours)
            days == 1L -> context.getString(R.string.in_a_day)
            days <= 7 -> context.getString(R.string.in_days, days)
            else -> SimpleDateFormat("dd/MM/yyyy").format(Date(dateValueInMillis))
        }
    }
}
