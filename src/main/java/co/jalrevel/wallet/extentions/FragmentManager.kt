/*
 * Typed fragment lookups plus a present helper that swaps what a container shows in one
 * transaction: it detaches the container's current fragment, reattaches one already registered
 * under the tag or else adds the callback's new one, then optionally records the back stack entry.
 */
package co.jalrevel.wallet.extentions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Null when nothing has that id or it is not a T.
 */
inline fun <reified T : Fragment> FragmentManager.findFragmentTById(id: Int): T? {
    return findFragmentById(id) as? T
}

inline fun <reified T : Fragment> FragmentManager.findFragmentTByTag(tag: String): T? {
    return findFragmentByTag(tag) as? T
}

inline fun FragmentManager.present(
    containerId: Int,
    fragmentTag: String,
    toStack: Boolean,
    newFragmentSynchronous: PresentFragment
): Fragment {

    val oldFragment = findFragmentById(containerId)
    var newFragment = findFragmentByTag(fragmentTag)
    val transaction = beginTransaction()

    oldFragment?.let {
        saveFragmentInstanceState(it)
        transaction.detach(it)
    }

    if (newFragment == null) {
        newFragment = newFragmentSynchronous.callback()
        transaction.add(containerId, newFragment, fragmentTag)
    } else {
        oldFragment?.let {
            transaction.detach(it)
        }
        transaction.attach(newFragment)
    }

    if (toStack) {
        transaction.addToBackStack(fragmentTag)
    }

    // commit only schedules the transaction, so the returned fragment may not be attached yet when
    // this returns.
    transaction.commit()
    return newFragment
}
