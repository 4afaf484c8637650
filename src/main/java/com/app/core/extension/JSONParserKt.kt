/*
 * Reads a stream's currently available bytes into a String, giving null on IOException.
 */
package com.app.core.extension

import java.io.IOException
import java.io.InputStream

fun inputStreamToString(inputStream: InputStream) = try {
    val bytes = ByteArray(inputStream.available())
    inputStream.read(bytes, 0, bytes.size)
    String(bytes)
} catch (e: IOException) {
    null
}
