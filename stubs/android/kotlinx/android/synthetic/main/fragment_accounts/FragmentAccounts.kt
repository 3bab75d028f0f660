// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for
// layout/fragment_accounts.xml: each looks its view up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_accounts

import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.R

val Fragment.rv_accounts: RecyclerView get() = requireView().findViewById(R.id.rv_accounts)
val Fragment.loader: ProgressBar get() = requireView().findViewById(R.id.loader)
