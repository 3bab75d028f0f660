/*
 * Prefills the photo area with the stored user's avatar. After the view is created it reads the
 * user data. When an avatar URL is present and non-empty, it loads the image with Picasso as a
 * circle, shows the container and keeps the URL in avatarUrl.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.CircleTransform
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.fragment_manage_photo.*

class ManagePhotoFragment : Fragment() {

    // Stays null unless a non-empty avatar URL was loaded.
    var avatarUrl: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manage_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefillProfileInfo()
    }

    private fun prefillProfileInfo() {
        val userData = UserStorage.getUserData()
        if (userData != null && userData?.avatar != null) {
            userData?.avatar?.let { avatar ->
                setAvatar(avatar)
            }
        }
    }

    private fun setAvatar(url: String){
        // Hidden first, so an empty URL leaves the container hidden.
        avatar_container.visibility = View.GONE

        if (url.isEmpty()) {
            return
        }

        // On a load failure Picasso shows im_home_avatar, and the container still becomes visible.
        Picasso.get().load(url).error(R.drawable.im_home_avatar).transform(CircleTransform()).into(avatar)
        avatar_container.visibility = View.VISIBLE
        avatarUrl = url

    }
}
