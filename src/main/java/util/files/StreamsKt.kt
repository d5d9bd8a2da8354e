/*
 * Copies a Reader into a Writer through one reused char buffer until read returns -1, and returns
 * the number of chars copied. readText collects that copy into a String.
 */
package util.files

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

fun Reader.readText(): String {
    val sb = StringWriter()
    copyTo(sb)
    return sb.toString()
}
