/*
 * Compiles two shaders read from assets and links them into a program, and turns a bitmap into a
 * GL texture. Compile and link failures are only logged, and the ids are returned either way.
 * Every call needs a current GL context, such as a GLSurfaceView renderer thread.
 */
package com.oplus.aod.portrait.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log

/** Builds the GL program of [WallpaperRenderer] from its shader assets and loads the wallpaper pictures as textures. */
object ShaderUtil {
    private const val TAG = "ShaderUtil"

    fun createProgram(context: Context, vertAsset: String, fragAsset: String): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, readAsset(context, vertAsset)))
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, readAsset(context, fragAsset)))
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // A link status of 0 means failure; it comes back in the one-element array.
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program))
        }
        return program
    }

    fun loadTexture(bitmap: Bitmap): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        // Linear filtering with clamped edges; no mipmaps are generated, so the minifying filter
        // is a non-mipmap one.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // Unbinding keeps later texture calls from changing this texture; callers bind the
        // returned id to draw with it.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return textures[0]
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader))
        }
        // The shader id is returned even when compiling failed, and it is still attached and
        // linked.
        return shader
    }

    private fun readAsset(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
