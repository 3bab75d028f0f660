/*
 * Runs a one-time home-screen tutorial. It waits until the home RecyclerView has a measured size,
 * then checks a stored flag. If the tutorial has not been shown, it marks it shown, shows a loader
 * and, after 1.5 s, opens a TutorialDialog built from six item builders. Each builder looks up a
 * slug's position among the stored category and promotion slugs and reads the window coordinates
 * of the matching list child or tab view. Some builders first scroll the list with setLocation and
 * record that scroll distance in locationm.
 */
package co.jalrevel.wallet.common.main

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.asArrayList
import co.jalrevel.wallet.extentions.locateOnWindow
import co.jalrevel.wallet.ui.homeTutorial.TutorialDialog
import co.jalrevel.wallet.util.system.UserStorage

/**
 * Every dependency is a lambda, so each call reads the current list, activity and fragment manager
 * rather than ones captured at construction.
 */
class TutorialLauncher(
    val itemsCount: () -> Int,
    val listHomeRecyclerView: () -> RecyclerView?,
    val context: () -> Context,
    val supportFragmentManager: () -> FragmentManager,
    val activity: () -> MainActivity) {

    /**
     * Scroll distance in pixels that items 4 and 5 apply with setLocation and store as locationm.
     */
    val location = 250

    /**
     * Smooth vertical scroll by dy pixels. Nothing happens when the list is null.
     */
    fun setLocation(dy: Int) {
        listHomeRecyclerView()?.smoothScrollBy(0, dy)
    }

    fun showTutorial() {
        // A null list gives height 0 and falls into the else branch, where the let block is
        // skipped, so no tutorial is shown.
        if ((listHomeRecyclerView()?.measuredHeight ?: 0) > 0) {
            showTutorialImp()
        } else {
            // Wait until the list has been measured before showing the tutorial
            listHomeRecyclerView()?.let { view ->
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener stays registered through layouts that have a zero
                        // dimension, and it removes itself once both are positive, so
                        // showTutorialImp runs once from here.
                        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            showTutorialImp()
                        }
                    }
                })
            }
        }
    }

    fun showTutorialImp() {
        // When the tutorial was already shown, the loader is dismissed. Banners and pop-ups are
        // configured only while onResumeCounter is 0, and the counter is then raised so later
        // calls skip that step.
        if (UserStorage.getShowedTutorialHome()) {
            activity().dismissLoaderWallet()
            if (activity().onResumeCounter == 0) {
                activity().configBannersAndPopUps()
                activity().onResumeCounter = activity().onResumeCounter + 1
            }
            return
        }
        // The flag is set before the dialog opens, so a failure further down does not cause a
        // retry on the next call.
        UserStorage.setShowedTutorialHome(true)
        activity().selectOnHome()
        activity().showLoaderWallet(R.string.loading)
        // The 1500 ms delay is posted on the list view while the loader is visible.
        listHomeRecyclerView()?.postDelayed({
            activity().dismissLoaderWallet()
            val list: ArrayList<TutorialDialog.Item?> = arrayListOf()
            list.add(TutorialDialog.Item(func = this::getLandingTutorialItem1))
            list.add(TutorialDialog.Item(func = this::getLandingTutorialItem2))
            list.add(TutorialDialog.Item(func = this::getLandingTutorialItem3))
            list.add(TutorialDialog.Item(func = this::getLandingTutorialItem4))
            list.add(TutorialDialog.Item(func = this::getLandingTutorialItem5))
            list.add(TutorialDialog.Item(func = this::getLandingTutorialItem6))
            if (list.isEmpty())
                UserStorage.setShowedTutorialHome(false)
            val dialog = TutorialDialog().apply {
                configItems(context(), list.filterNotNull().asArrayList())
                // After the dialog finishes, and only when the home list has items, the list
                // scrolls back to the top 300 ms later and banners are configured.
                onFinished = {
                    if (itemsCount() > 0) {
                        listHomeRecyclerView()?.postDelayed({
                            listHomeRecyclerView()?.smoothScrollToPosition(0)
                        }, 300)
                        activity().configBannersAndPopUps()
                    }
                }
            }
            // Any exception from show is printed and swallowed. The tutorial flag stays true.
            try {
                dialog.show(supportFragmentManager(), "signature")
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }, 1500)
    }

    // Position of the slug among the category and promotion slugs, or 0 when it is not among the visible children
    private fun findElIndex(pyos: String):Int {
        // childCount counts only attached children, not all adapter items.
        val listHomeRecyclerViewCount = (activity().listHomeRecyclerView?.childCount ?: 0)
        val promotions = UserStorage.getPromotions()
        val catPromotions = UserStorage.getCatPromotions()
        val cat = ArrayList<String>()
        (0 until catPromotions.size).forEach {
            cat.add(catPromotions[it].slug)
            (0 until promotions.size).forEach { ix ->
                if (promotions[ix].categorySlug.contains(catPromotions[it].slug)) {
                    cat.add(promotions[ix].slug)
                }
            }
        }
        val indexPyos = cat.indexOf(pyos)
        // Example: with 8 children, an index of 4 is returned. An index of 6 exceeds 8 - 3 and
        // gives 0, and a missing slug (-1) also gives 0. Capping at childCount - 3 keeps index + 2
        // at most childCount - 1.
        return if (indexPyos <= listHomeRecyclerViewCount - 3
            && indexPyos >= 0 && listHomeRecyclerViewCount != indexPyos) indexPyos else 0
    }

    private fun getLandingTutorialItem1(): TutorialDialog.ItemData {
        val first = findElIndex("coopcentral_pyos_list")
        // The highlighted child is two positions after the slug's index. The location is read from
        // the window, so it reflects the current scroll.
        val (firstX, firstY) = activity().listHomeRecyclerView?.get(first + 2)!!.locateOnWindow()
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_home_title1
            cx = firstX
            cy = firstY
            locationm = 0
            disp = 1
            showDispFirst = first
        }
    }

    private fun getLandingTutorialItem2(): TutorialDialog.ItemData? {
        val first = findElIndex("p2p")
        val (firstX, firstY) = activity().listHomeRecyclerView?.get(first + 2)!!.locateOnWindow()
        // Returns null instead of item data when the tab_p2p view is not found.
        val (tabX, tabY) = activity().findViewById<View>(R.id.tab_p2p)?.locateOnWindow() ?: return null
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_home_transfer
            cx = firstX
            cy = firstY
            tx = tabX.toFloat()
            ty = tabY.toFloat()
            locationm = 0
            disp = 2
            showDispFirst = first
        }
    }


    private fun getLandingTutorialItem3(): TutorialDialog.ItemData {
        val first = findElIndex("retiros")
        val (firstX, firstY) = activity().listHomeRecyclerView?.get(first + 2)!!.locateOnWindow()
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_home_cashout
            cx = firstX
            cy = firstY
            locationm = 0
            disp = 3
            showDispFirst = first
        }
    }

    private fun getLandingTutorialItem4(): TutorialDialog.ItemData {
        // Nudges the list by 1 px and then scrolls down by location. That same distance is stored
        // in locationm for the dialog.
        setLocation(1)
        setLocation(location)
        val first = findElIndex("bllpymnts")
        val (firstX, firstY) = activity().listHomeRecyclerView?.get(first + 2)!!.locateOnWindow()
        // A second target is measured the same way and passed through tx/ty and showDispSecond.
        val second = findElIndex("twi-puntored")
        val (secondX, secondY) = activity().listHomeRecyclerView?.get(second + 2)!!.locateOnWindow()
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_home_pay
            cx = firstX
            cy = firstY
            tx = secondX.toFloat()
            ty = secondY.toFloat()
            locationm = location
            disp = 4
            showDispFirst = first
            showDispSecond = second
        }
    }


    private fun getLandingTutorialItem5(): TutorialDialog.ItemData {
        // Scrolls up by location and then back down by the same amount, a net offset of zero,
        // before measuring.
        setLocation(-location)
        setLocation(location)
        val first = findElIndex("tc-claropay")
        // Unlike items 1–4, this item uses an offset of one child after the index. This stays in
        // range because findElIndex caps the index at childCount - 3.
        val (firstX, firstY) = activity().listHomeRecyclerView?.get(first + 1)!!.locateOnWindow()
        val second = findElIndex("netflix")
        val (secondX, secondY) = activity().listHomeRecyclerView?.get(second + 1)!!.locateOnWindow()
        val third = findElIndex("spotify")
        val (thirdX, thirdY) = activity().listHomeRecyclerView?.get(third + 1)!!.locateOnWindow()
        val four =  findElIndex("bonos-pines")
        val (fourX, fourY) = activity().listHomeRecyclerView?.get(four + 1)!!.locateOnWindow()
        val five =  findElIndex("paga-comercios")
        val (fiveX, fiveY) = activity().listHomeRecyclerView?.get(five + 1)!!.locateOnWindow()
        // The five coordinate pairs map, in order, to c, t, s, r and f, and the five indices map
        // to showDispFirst through showDispFifth.
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_add_service
            cx = firstX
            cy = firstY
            tx = secondX.toFloat()
            ty = secondY.toFloat()
            sx = thirdX.toFloat()
            sy = thirdY.toFloat()
            rx = fourX.toFloat()
            ry = fourY.toFloat()
            fx = fiveX.toFloat()
            fy = fiveY.toFloat()
            locationm = location
            disp = 5
            showDispFirst = first
            showDispSecond = second
            showDispThird = third
            showDispFourth = four
            showDispFifth = five
        }
    }



    private fun getLandingTutorialItem6(): TutorialDialog.ItemData? {
        setLocation(1)
        // Targets the history tab rather than a list child, so no showDisp index is set. Returns
        // null if the tab view is absent.
        val (tabX, tabY) = activity().findViewById<View>(R.id.tab_history)?.locateOnWindow() ?: return null
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_home_history
            cx = tabX
            cy = tabY
            locationm = 0
            disp = 6
        }
    }


    private fun getLandingTutorialItem7(): TutorialDialog.ItemData? {
        setLocation(1)
        // Same pattern for the icon_help_whatsapp view: it returns null when the view is absent
        // and uses disp 7.
        val (iconX, iconY) = activity().findViewById<View>(R.id.icon_help_whatsapp)?.locateOnWindow() ?: return null
        return TutorialDialog.ItemData().apply {
            title = R.string.tutorial_home_help
            cx = iconX
            cy = iconY
            locationm = 0
            disp = 7
        }
    }
}
