package co.jalrevel.wallet.entities

import java.io.Serializable

/**
 * How a promotion or category is shown: its title, its colours (a gradient from color to
 * endGradientColor) and its images.
 */
class Style : Serializable {
    var title: String? = null
    var color: String = ""
    var popupImageUrl: String? = null
    var redirectButtonText: String? = null
    var endGradientColor: String = ""
    var mainImage: String? = null
    var bannerImageUrl: String? = null
    var iconUrl: String? = null
}
