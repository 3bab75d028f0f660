/*
 * Declares a ViewModel subclass that adds no state or behavior of its own.
 */
package co.jalrevel.wallet.ui.myaccount

import androidx.lifecycle.ViewModel

class MyAccountViewModel : ViewModel()
