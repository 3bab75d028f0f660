/*
 * Writes a string into a named file under the app's external cache directory, creating any missing
 * parent folders, overwriting existing content and returning the File.
 */
package co.jalrevel.wallet.util

import android.content.Context
import java.io.File
import java.io.FileOutputStream

class FileUtils {

    companion object {

        private fun getTempFile(context: Context?, nameTempFile: String): File {
            // A null context or an unavailable external cache directory makes the !! throw
            // NullPointerException.
            val paths = context?.externalCacheDir!!.path
            val file = File("$paths", nameTempFile)
            file.parentFile?.mkdirs()
            return file
        }

        fun writeStringToFile(
            context: Context?,
            nameFile: String,
            data: String
        ): File {

            val file = getTempFile(context, nameFile)

            FileOutputStream(file).use { out -> out.write(data.toByteArray()) }

            return file
        }
    }
}
