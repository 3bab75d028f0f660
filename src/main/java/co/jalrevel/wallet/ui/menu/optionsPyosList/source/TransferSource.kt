/*
 * Builds the transfer options offered to the user from a list of promotions. It adds a Coopcentral
 * deposit entry, a peer-to-peer entry and an FIC recharge entry, each only when its own check
 * passes. The deposit and FIC checks need a promotion with a matching slug in the list, plus
 * either an account of that kind in UserStorage or the right to create one. That right means a
 * valid ID and an enabled feature flag from SystemStorage. Each entry holds an icon, a title, a
 * description and a tap callback.
 */
package co.jalrevel.wallet.ui.menu.optionsPyosList.source

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.BaseActivity
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.isFICAlreadyCreated
import co.jalrevel.wallet.entities.isTDepositAlreadyCreated
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

class TransferSource {
    
    fun canCreateTDeposit(): Boolean {
        return AccountUtils.userHasValidIdForDE() && SystemStorage.getFeatureFlagByName("mobileCoopcentralAccountCreationEnabled")
    }

    fun canListRechargeDeposit(pyos : List<Promotion>) : Boolean {
        // The found promotion serves only as a presence test: a list without this slug returns
        // false before the accounts are read.
        val tDepositRecharge = pyos.firstOrNull {
            it.slug == "coopcentral_pyos_list"
        } ?: return false
        // An existing deposit account lists the option even when creation is now disallowed, for
        // example when the flag is off.
        return UserStorage.getAccounts().isTDepositAlreadyCreated() || canCreateTDeposit()
    }

    fun canCreateFIC(): Boolean{
        return AccountUtils.userHasValidIdForAccount() && SystemStorage.getFeatureFlagByName("mobileEnableAyvFic")
    }

    fun canListRechargeFIC(pyos : List<Promotion>) : Boolean {
        val ficRecharge = pyos.firstOrNull {
            it.slug == "fic_pyos_list"
        } ?: return false
        return UserStorage.getAccounts().isFICAlreadyCreated() || canCreateFIC()
    }

    fun canListP2P(pyos : List<Promotion>) : Boolean {
        // Unlike the deposit and FIC checks, this one tests only the promotion type, with no
        // account, ID or flag check.
        return pyos.any { it.promotionType == "P2P"}
    }

    /**
     * The result order is fixed as deposit, P2P, FIC, whatever the order of pyos; an empty pyos
     * gives an empty list.
     */
    fun getList(activity: WalletAppCompatActivity,pyos : List<Promotion>) : List<TransferDataSource> {
        val transferList = mutableListOf<TransferDataSource>()
        if(canListRechargeDeposit(pyos)){
            transferList.add(getTransferCoopcentral(activity))
        }
        if(canListP2P(pyos)){
            transferList.add(getTransferP2P(activity))
        }
        if(canListRechargeFIC(pyos)){
            transferList.add(getFIC(activity))
        }
        return transferList.toList()
    }

    private fun getFIC(activity: WalletAppCompatActivity) : TransferDataSource {
        val datasource =  TransferDataSource(
            R.drawable.transfer_recharge_icon,
            activity.getString(R.string.transfer_option_recharge_title),
            activity.getString(R.string.transfer_option_recharge)
        )
        // The promotion is looked up in UserStorage when tapped, not taken from the list passed to
        // getList; if it is not found, a no_found_promotion snackbar is shown instead of
        // navigating.
        datasource.onTapNavigate = {
            val ficPromotion = UserStorage.getPromotionById("fic_pyos_list")
            if (ficPromotion != null) {
                PromotionDetailActivity.startPromotionDetailActivity(activity, ficPromotion.token, null, null, null)
            } else {
                ShowMessageJalrevel.snack(activity, activity.getString(R.string.no_found_promotion))
            }
        }
        return datasource
    }

    private fun getTransferP2P(activity: WalletAppCompatActivity) : TransferDataSource {
        val datasource = TransferDataSource(
            R.drawable.transfer_t_icon,
            activity.getString(R.string.transfer_option_p2p_title),
            activity.getString(R.string.transfer_option_transfer)
        )
        // The two type checks are independent, so both actions run if the activity is of both
        // types, and neither runs if it is of neither.
        datasource.onTapNavigate = {
            if (activity is BaseActivity) activity.showPeerToPeerFragment()
            if (activity is MainActivity) activity.focusOnTransfer()
        }
        return datasource
    }

    private fun getTransferCoopcentral(activity: WalletAppCompatActivity) : TransferDataSource{
        val datasource = TransferDataSource(
            R.drawable.deposit_circle_icon,
            activity.getString(R.string.transfer_option_coopcentral_title),
            activity.getString(R.string.transfer_option_transfer_coopcentral)
        )
        datasource.onTapNavigate = {
            val cpPromotion = UserStorage.getPromotionById("coopcentral_pyos_list")
            if (cpPromotion != null) {
                PromotionDetailActivity.startPromotionDetailActivity(activity, cpPromotion.token, null, null, null)
            } else {
                ShowMessageJalrevel.snack(activity, activity.getString(R.string.no_found_promotion))
            }
        }
        return datasource
    }

    class TransferDataSource(override var image: Int, override var name: String, override var description: String) : SectionOption {
        /**
         * Stays null until a builder method here sets it, so callers must handle a null callback.
         */
        var onTapNavigate: (() -> Unit)? = null
    }
}
