// Stand-in for the accessors that the kotlinx.android.synthetic plugin generated for layout fragment_instructions.xml:
// extension properties that look the view up by its id.
package kotlinx.android.synthetic.main.fragment_instructions

import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R

val Fragment.instructions_header: ConstraintLayout get() = requireView().findViewById(R.id.instructions_header)
val Fragment.instructions_title: TextView get() = requireView().findViewById(R.id.instructions_title)
val Fragment.instructions_web_view: WebView get() = requireView().findViewById(R.id.instructions_web_view)
