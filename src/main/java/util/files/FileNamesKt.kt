/*
 * Returns a file's name up to its last dot, so "a.tar.gz" gives "a.tar".
 */
package util.files

import java.io.File

fun File.nameWithoutExtension(): String = name.substringBeforeLast('.', name)
