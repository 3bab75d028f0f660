package co.jalrevel.wallet.ui.promotionPurchase

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.main.MainActivityViewModel
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.view.LocalNotification

class BillAlert(val billName: String, val activity: FragmentActivity) {

  /**
   * Runs for the first Resource the promotions LiveData emits, whatever its status, then removes
   * itself. An empty billName suppresses the toast.
   */
  private val observerPromotions: Observer<Resource<Promotions.Data>> = Observer {
    ViewModelProvider(activity,Injection.mainViewModelFactory()).get(MainActivityViewModel::class.java)
      .promotions.removeObserver(observerPromotions)
    if (billName.isNotEmpty()) {
      val title = activity.getString(R.string.bill_save_success_title)
      LocalNotification.showCustomToast(title, billName, activity as WalletAppCompatActivity)
    }
  }

  fun notifyBillSavedSuccess() {
    val viewModel: MainActivityViewModel = ViewModelProvider(activity,Injection.mainViewModelFactory()).get(MainActivityViewModel::class.java)
    viewModel.refreshPromotions()
    // Registering the same observer again with the same activity is ignored by LiveData, so
    // repeated calls add no duplicate toasts. The observer removes itself after its first call,
    // or when the activity is destroyed.
    viewModel.promotions.observe(activity,observerPromotions)
  }

}
