package co.jalrevel.wallet.util

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletAppCompatActivity

/**
 * Helper function that casts the callee [ActivityResultCompat] to
 * [Fragment] and calls the compat variation of startActivityForResultCompat
 */
inline fun <reified T> T.startActivityForResultCompat(intent: Intent, requestCode: Int)
    where T : FragmentWallet, T : ActivityResultCompat =
    (this as ActivityResultCompat).startActivityForResultCompat(this as Fragment, intent, requestCode)

/**
 * Helper function that casts the callee [ActivityResultCompat] to
 * [FragmentActivity] and calls the compat variation of startActivityForResultCompat
 */
inline fun <reified T> T.startActivityForResultCompat(intent: Intent, requestCode: Int)
    where T : WalletAppCompatActivity, T : ActivityResultCompat =
    (this as ActivityResultCompat).startActivityForResultCompat(this as FragmentActivity, intent, requestCode)
