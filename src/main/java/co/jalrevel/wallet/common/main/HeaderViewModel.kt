/*
 * Holds the data for one header row: an id required by Identifiable and the title shown by
 * HeaderViewHolder.
 */
package co.jalrevel.wallet.common.main

import co.jalrevel.wallet.models.Identifiable

data class HeaderViewModel(
    override val id: String,
    val title: String
) : Identifiable
