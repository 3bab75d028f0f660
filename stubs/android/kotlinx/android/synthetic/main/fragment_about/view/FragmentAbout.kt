// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for
// layout/fragment_about.xml (.view form): each looks its view up by id under the receiver.
package kotlinx.android.synthetic.main.fragment_about.view

import android.view.View
import android.widget.TextView
import co.jalrevel.wallet.R

val View.terms: TextView get() = findViewById(R.id.terms)
val View.policy: TextView get() = findViewById(R.id.policy)
val View.title_name_app: TextView get() = findViewById(R.id.title_name_app)
val View.version_name_app: TextView get() = findViewById(R.id.version_name_app)
