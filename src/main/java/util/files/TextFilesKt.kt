/*
 * Reads a whole file as text, UTF-8 by default, and closes the reader afterward.
 */
package util.files

import java.io.File
import java.io.InputStreamReader
import java.nio.charset.Charset

fun File.readText(
    charset: Charset = Charsets.UTF_8
): String = InputStreamReader(inputStream(), charset).use { it.readText() }
