package co.jalrevel.wallet.entities

import java.io.Serializable

/**
 * A merchant on the map; typeData lists the phones that take delivery orders, when it has any.
 */
class PointOfInterest : Serializable {
    var id: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var title: String? = null
    var name: String? = null
    var address: String? = null
    var description: String? = null
    var titleLogoUrl: String = ""
    var mapLogoUrl: String? = null
    var typeData: TypeData? = null

    class TypeData : Serializable {
        var deliveries: ArrayList<Delivery>? = null
    }

    class Delivery : Serializable {
        var name: String? = null
        var phone: String? = null
        var categoryImage: String? = null
    }
}
