/*
 * Describes a row with a title between two optional Drawable icons; icons start null and the title
 * starts empty.
 */
package co.jalrevel.wallet.entities.referrals

import android.graphics.drawable.Drawable
import com.google.gson.annotations.SerializedName

data class CashbackOptionsEntitiesList(
    @SerializedName("left_icon")
    var leftIcon: Drawable? = null,

    @SerializedName("title")
    var title: String = "",

    @SerializedName("right_icon")
    var rightIcon: Drawable? = null
)
