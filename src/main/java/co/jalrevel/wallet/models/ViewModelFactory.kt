/*
 * Creates the app's ViewModels, each given the single repository or service it depends on. Each
 * constructor fills exactly one of the nullable fields. A factory instance can therefore build
 * only the ViewModel that matches the dependency it was created with. create checks the requested
 * class against each known ViewModel in a fixed order and passes the stored dependency. A class
 * that matches no branch ends in IllegalArgumentException.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import co.jalrevel.wallet.common.main.MainActivityViewModel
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
import co.jalrevel.wallet.ui.deposit.DepositViewModel

import javax.inject.Singleton

/**
 * Construction of ViewModels and their dependencies.
 */
@Singleton class ViewModelFactory : ViewModelProvider.NewInstanceFactory {

    /**
     * These fields stay null except the one assigned by the constructor that was used.
     */
    private var transactionsRepository: TransactionsRepository? = null
    private var securityRepository: SecurityRepository? = null
    private var mainRepository: MainRepository? = null
    private var billPaymentsServices: BillPaymentsServices? = null
    private var profileServices: ProfileServices? = null
    private var finandinaRepository: FinandinaRepository? = null
    private var ficRepository: FICRepository? = null
    private var phoneRechargeRepository: PhoneRechargeRepository? = null
    private var depositRepository: DepositRepository? = null
    private var bonificationListRepository: BonificationListRepository? = null
    private var secondPaymentMethodRepository: SecondPaymentMethodRepository? = null
    private var referralsRepository: ReferralsRepository? = null


    /**
     * Kotlin picks the overload by the argument's static type. All overloads call the no-argument
     * constructor of NewInstanceFactory and store only their own dependency.
     */
    constructor(repository: TransactionsRepository) : super() {
        this.transactionsRepository = repository
    }

    constructor(repository: SecurityRepository) : super() {
        this.securityRepository = repository
    }

    constructor(repository: MainRepository) : super() {
        this.mainRepository = repository
    }

    constructor(services: BillPaymentsServices) : super() {
        this.billPaymentsServices = services
    }

    constructor(services: ProfileServices) : super() {
        this.profileServices = services
    }

    constructor(repository: FinandinaRepository) : super() {
        this.finandinaRepository = repository
    }

    constructor(repository: FICRepository) : super() {
        this.ficRepository = repository
    }

    constructor(repository: PhoneRechargeRepository) : super() {
        this.phoneRechargeRepository = repository
    }

    constructor(repository: DepositRepository) : super() {
        this.depositRepository = repository
    }

    constructor(repository: BonificationListRepository) : super() {
        this.bonificationListRepository = repository
    }

    constructor(repository: SecondPaymentMethodRepository) : super() {
        this.secondPaymentMethodRepository = repository
    }

    constructor(repository: ReferralsRepository) : super() {
        this.referralsRepository = repository
    }


    /**
     * The cast to T is unchecked, and it only happens inside a branch whose class check matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so the order of the checks matters. For example, passing ViewModel::class.java matches
        // this first branch.
        if (modelClass.isAssignableFrom(TransactionsViewModel::class.java)) {
            // The !! throws NullPointerException when the factory was built with a different
            // dependency. For example, a factory made with a SecurityRepository and asked for
            // TransactionsViewModel fails here.
            return TransactionsViewModel(transactionsRepository!!) as T
        } else if (modelClass.isAssignableFrom(SecurityViewModel::class.java)) {
            return SecurityViewModel(securityRepository!!) as T
        } else if (modelClass.isAssignableFrom(MainActivityViewModel::class.java)) {
            return MainActivityViewModel(mainRepository!!) as T
        } else if (modelClass.isAssignableFrom(BillPaymentsViewModel::class.java)) {
            return BillPaymentsViewModel(billPaymentsServices!!) as T
        } else if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            return ProfileViewModel(profileServices!!) as T
        } else if (modelClass.isAssignableFrom(FinandinaViewModel::class.java)) {
            return FinandinaViewModel(finandinaRepository!!) as T
        } else if (modelClass.isAssignableFrom(FICViewModel::class.java)) {
            return FICViewModel(ficRepository!!) as T
        } else if (modelClass.isAssignableFrom(PhoneRechargeViewModel::class.java)) {
            return PhoneRechargeViewModel(phoneRechargeRepository!!) as T
        } else if (modelClass.isAssignableFrom(DepositViewModel::class.java)) {
            // DepositViewModel is imported from the ui.deposit package, unlike the others, which
            // share this package.
            return DepositViewModel(depositRepository!!) as T
        }else if (modelClass.isAssignableFrom(BonificationListViewModel::class.java)) {
            return BonificationListViewModel(bonificationListRepository!!) as T
        } else if (modelClass.isAssignableFrom(SecondPaymentMethodViewModel::class.java)) {
            return SecondPaymentMethodViewModel(secondPaymentMethodRepository!!) as T
        } else if (modelClass.isAssignableFrom(ReferralsViewModel::class.java)) {
            return ReferralsViewModel(referralsRepository!!) as T
        }

        // This is reached only when the requested class fits none of the ViewModels listed above.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }


}
