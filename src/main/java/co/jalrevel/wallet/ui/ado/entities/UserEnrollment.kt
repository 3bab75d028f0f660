/*
 * Describes a user's enrollment status and reason, plus daily and monthly attempt counts, limits
 * and limit-reached flags.
 */
package co.jalrevel.wallet.ui.ado.entities

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the snake_case JSON keys into these fields; each field may be null.
 */
data class UserEnrollment(
    val status: String?,
    val reason: String?,

    @SerializedName("daily_attempts")
    val dailyAttempts: Int?,

    @SerializedName("daily_limit")
    val dailyLimit: Int?,

    @SerializedName("daily_limit_reached")
    val dailyLimitReached: Boolean?,

    @SerializedName("monthly_attempts")
    val monthlyAttempts: Int?,

    @SerializedName("monthly_limit")
    val monthlyLimit: Int?,

    @SerializedName("monthly_limit_reached")
    val monthlyLimitReached: Boolean?,
)
