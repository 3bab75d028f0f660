/*
 * Parses a scanned bill barcode into provider code, reference number and amount. getBillBarcode
 * renders raw bytes as dash-separated digits, which the private constructor splits, validates and
 * strips. amount stays null unless the fourth part starts with 39.
 */
package co.jalrevel.wallet.entities

import com.google.common.base.Splitter
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Arrays

class BillBarcode {
    var serviceProviderEAN13: String? = null
    var referenceNumber: String? = null
    var amount: BigDecimal? = null

    constructor(rawBytes: ByteArray) : this(getBillBarcode(rawBytes))

    private constructor(barcode: String) {
        val list = Splitter.on("-").splitToList(barcode)
        // Throws IllegalArgumentException carrying the decoded text when there are fewer than four
        // parts or a prefix is wrong.
        if (list.size < 4 || list[0] != "105" || !list[1].startsWith("415") || !list[2].startsWith("8020")) {
            throw IllegalArgumentException(barcode)
        }

        serviceProviderEAN13 = list[1].replaceFirst(Regex("415"), "")
        referenceNumber = list[2].replaceFirst(Regex("8020"), "")
        setAmount(list[3])
    }

    private fun setAmount(barcode: String) {
        if (!barcode.startsWith("39")) {
            return
        }

        if (barcode.startsWith("3900")) {
            // With 3900, the remaining digits are used unscaled.
            val s = barcode.removePrefix("3900")
            amount = BigDecimal(s)
            return
        }

        // Example: 3902012345 gives two decimals and 123.45, which is truncated to 123.
        val decimals = Integer.valueOf(barcode.substring(2, 4))!!
        val unscaled = barcode.substring(4)
        amount = BigDecimal(BigInteger(unscaled), decimals).setScale(0, BigDecimal.ROUND_DOWN)
    }

    companion object {
        private val TAG = BillBarcode::class.java.simpleName

        private fun getBillBarcode(rawBytes: ByteArray): String {
            // The final two bytes are excluded from the digits.
            val realArray = Arrays.copyOf(rawBytes, rawBytes.size - 2)
            val barcode = StringBuilder()

            for (b in realArray) {
                if (barcode.length == 20) { // after "105-" + "415" + serviceProviderEan13
                    barcode.append("-")
                }

                // Byte 102 becomes a dash, and bytes under 10 are zero-padded, so 4 appends 04.
                if (b.toInt() == 102) {
                    barcode.append("-")
                } else if (b < 10) {
                    barcode.append("0")
                    barcode.append(b.toInt())
                } else {
                    barcode.append(b.toInt())
                }
            }

            return barcode.toString()
        }
    }
}
