/*
 * Supplies ViewModelFactory instances, each built around a freshly constructed repository or
 * services object for one area of the wallet. Every method creates both a new data-source object
 * and a new factory on each call, so nothing is cached or shared between callers through this
 * object. The object holds no state, and its methods need no particular call order. A caller picks
 * the method matching its area and uses the returned factory.
 */
package co.jalrevel.wallet.common

import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.BillPaymentsServices
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.BonificationListRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.DepositRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.FICRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.FinandinaRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.MainRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.PhoneRechargeRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.ProfileServices
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.ReferralsRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.SecondPaymentMethodRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.SecurityRepository
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.TransactionsRepository
import co.jalrevel.wallet.models.ViewModelFactory

/**
 * Singleton with no fields, so any method can be called from anywhere at any time.
 */
object Injection {

    /**
     * Two calls return two distinct factories with two distinct repositories; keep a reference if
     * one instance must be reused.
     */
    fun secondPaymentMethodViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(SecondPaymentMethodRepository())
    }

    fun transactionViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(TransactionsRepository())
    }

    fun securityViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(SecurityRepository())
    }

    fun mainViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(MainRepository())
    }

    fun billPaymentsViewModelFactory(): ViewModelFactory {
        // A services class is handed to the factory the same way the repositories are.
        return ViewModelFactory(BillPaymentsServices())
    }

    fun profileViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(ProfileServices())
    }

    fun finandinaViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(FinandinaRepository())
    }

    fun ficViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(FICRepository())
    }

    fun phoneRechargeViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(PhoneRechargeRepository())
    }

    fun depositViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(DepositRepository())
    }

    fun bonificationListViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(BonificationListRepository())
    }

    fun referralsViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(ReferralsRepository())
    }
}
