/*
 * Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout
 * activity_fic_account_selection: each looks its view up by id in the app's R.
 */
package kotlinx.android.synthetic.main.activity_fic_account_selection

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

val Activity.action_card_view: Button get() = findViewById(R.id.action_card_view)
val Activity.container_recycler_view: RecyclerView get() = findViewById(R.id.container_recycler_view)
