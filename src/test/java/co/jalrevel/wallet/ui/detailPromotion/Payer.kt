package co.jalrevel.wallet.ui.detailPromotion

import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.cashIn
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.util.system.UserStorage

/**
 * A user registered on the stand-in with [balance] in the wallet (a cash-in reference made through
 * the app's API and paid at a point), launched to the main screen, who opens the promotion [token]
 * as the home's list does.
 */
fun AppHost.openPromotion(phone: String, balance: Int, token: String, before: () -> Unit = {}): PromotionDetailActivity {
    val user = signUp(phone)
    user.saveAuthData()
    UserStorage.setUserData(user)
    UserStorage.setShowedTutorialHome(true)
    if (balance > 0) cashIn(balance, user)
    before()
    launch()
    reach(MainActivity::class.java).onSelectedPyos(UserStorage.getPromotionById(token)!!)
    return reach(PromotionDetailActivity::class.java)
}

/** The wallet's balance on the stand-in. */
fun AppHost.balance(phone: String): Long =
    backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong
