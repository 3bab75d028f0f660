// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for
// layout/activity_list_phone.xml: each looks its view up by id in the activity.
package kotlinx.android.synthetic.main.activity_list_phone

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

val Activity.recycler_phone_merchant_list: RecyclerView get() = findViewById(R.id.recycler_phone_merchant_list)
