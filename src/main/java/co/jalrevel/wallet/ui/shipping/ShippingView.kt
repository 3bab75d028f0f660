package co.jalrevel.wallet.ui.shipping

import co.jalrevel.wallet.common.BaseView
import co.jalrevel.wallet.entities.Shipping

/**
 * The shipping form: its fields, their check and the shipping data they make.
 */
interface ShippingView : BaseView {

    fun isValidFieldsShipping(): Boolean
    fun showMsg(message: Int)
    fun getaddress(): String
    fun getcity(): String
    fun getstate(): String
    fun getcountry(): String
    fun getphone(): String
    fun getShipping(): Shipping
}
