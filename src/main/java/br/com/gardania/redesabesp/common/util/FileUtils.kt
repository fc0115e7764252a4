/*
 * Saves an OkHttp response body as a named file in the app's external cache directory and returns
 * true once the whole stream is copied. It returns false when no external cache directory is
 * available, and I/O errors propagate as IOException.
 */
package br.com.gardania.redesabesp.common.util

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

class FileUtils(private val context: Context) {

    @Throws(IOException::class)
    fun writeFile(body: ResponseBody, filename: String): Boolean {
        // externalCacheDir is null when shared storage is unavailable, and that leads straight to
        // the false result.
        val cacheDir = context.externalCacheDir
        if (cacheDir != null) {
            if (!cacheDir.exists()) cacheDir.mkdirs()
            // FileOutputStream truncates an existing file, so a file with the same name is
            // overwritten.
            val file = File(cacheDir, filename);
            // Both streams are closed whether the copy ends or fails.
            FileOutputStream(file).use { out ->
                body.byteStream().use { inp ->
                    val buf = ByteArray(4096)
                    if (inp != null) {
                        var len = inp.read(buf)
                        while (len != -1) {
                            out.write(buf, 0, len);
                            len = inp.read(buf)
                        }
                        out.flush();
                        return true
                    }
                }
            }
        }
        return false
    }
}
