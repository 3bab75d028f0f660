/*
 * Contract for objects that can supply a Fragment on request through callback().
 */
package co.jalrevel.wallet.extentions

import androidx.fragment.app.Fragment

interface PresentFragment {
    fun callback(): Fragment
}
