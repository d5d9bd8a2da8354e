package util.files

import java.io.File

fun File.nameWithoutExtension(): String = L4.g_2.x0(name, '.', "")
