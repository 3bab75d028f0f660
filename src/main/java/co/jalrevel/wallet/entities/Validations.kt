package co.jalrevel.wallet.entities

import com.google.gson.annotations.SerializedName

/**
 * Holds four boolean check results bound by SerializedName keys; the var properties let callers
 * change them after parsing.
 */
data class Validations(@SerializedName("isRepetitiveSequence") var isRepetitiveSequence: Boolean,
                       @SerializedName("containsDocumentSequence") var containsDocumentSequence: Boolean,
                       @SerializedName("usedBefore") var usedBefore: Boolean,
                       @SerializedName("isBirthDate") var isBirthDate: Boolean)
