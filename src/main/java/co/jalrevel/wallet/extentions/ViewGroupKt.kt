/*
 * Inflates a layout using this group's layout params, without attaching the view to the group.
 */
@file:JvmName("ViewGroupKt")

package co.jalrevel.wallet.extentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflater(layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)
