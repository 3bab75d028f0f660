package co.jalrevel.wallet.entities

/**
 * A phone number (with its country code) on this device; smsCode carries the code received by
 * SMS when it is validated.
 */
class DevicePhone {
    var deviceId: String = ""
    var phoneNumber: String? = null
    var smsCode: String? = null

    companion object {
        fun create(deviceId: String, phoneNumber: String): DevicePhone {
            val devicePhone = DevicePhone()
            devicePhone.deviceId = deviceId
            devicePhone.phoneNumber = phoneNumber
            return devicePhone
        }
    }
}
