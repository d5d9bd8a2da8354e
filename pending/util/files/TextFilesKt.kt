package util.files

import java.io.File
import java.io.InputStreamReader
import java.nio.charset.Charset

fun File.readText(
    charset: Charset = L4.d_2.b
): String = InputStreamReader(inputStream(), charset).use { it.readText() }
