/*
 * Draws a lock bitmap and a desk bitmap onto a single full-screen quad with a shader program,
 * which gets a scale matrix and one alpha per image. onSurfaceCreated builds the program, looks up
 * its variable locations and creates the vertex buffer. onSurfaceChanged then sets the viewport
 * and uploads portrait or landscape corner data. Each onDrawFrame loads the textures if
 * mChangedTex is set and then draws. doAnimate runs three 425 ms animators together: scale goes
 * from 1.1 to 1, lock alpha from 1 to 0 and desk alpha from 0 to 1. The animator callbacks write
 * these fields, and the GL thread reads them.
 */
package com.oplus.aod.portrait.wallpaper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.Log

import androidx.core.view.animation.PathInterpolatorCompat

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * 壁纸 GLSurfaceView Render
 */
class WallpaperRenderer(
    val mContext: Context,
    val mView: GLSurfaceView,
    var mLockBm: Bitmap,
    var mDeskBm: Bitmap
) : GLSurfaceView.Renderer {

    var mLockAlpha = 0f
    private var mDeskTexture = 0
    private var mLockTexture = 0

    private var mProgram = 0
    private var aPosLocation = 0

    private var uLockTexLocation = 0
    private var uDeskTexLocation = 0
    private var uMatrixLocation = 0

    private var uLockAlphaLocation = 0
    private var uDeskAlphaLocation = 0

    /**
     * Clip-space (x, y) corners in GL_TRIANGLE_STRIP order: bottom-left, bottom-right, top-left,
     * top-right.
     */
    private val VERT_PORT_DATA = floatArrayOf(
        -1f, -1f,
        1f, -1f,
        -1f, 1f,
        1f, 1f
    )

    /**
     * Same strip order, but y spans -3..3, so the quad is three times the viewport height and only
     * its middle third is visible.
     */
    private val VERT_LAND_DATA = floatArrayOf(
        -1f, -3f,
        1f, -3f,
        -1f, 3f,
        1f, 3f
    )

    /**
     * Direct, native-order buffer sized for 8 floats (8 × 4 = 32 bytes), filled by bindBuffer.
     */
    private lateinit var mVertBuffer: FloatBuffer
    private var mVertBufferId = 0

    var mScale = 1f
    var mDeskAlpha = 1f
    /**
     * When true, the next frame deletes both textures and reloads them from mLockBm and mDeskBm;
     * onSurfaceCreated sets it so the textures are made in the new context.
     */
    var mChangedTex = true

    private var mAnimSet = AnimatorSet()

    init {
        initAnimate()
    }

    /**
     * Picks the corner data by aspect: 1080×2400 gives portrait, while a square or wider surface
     * gives landscape; both arrays upload 32 bytes. Needs initBuffer to have run first, which
     * onSurfaceCreated does before any onSurfaceChanged.
     */
    private fun bindBuffer(width: Int, height: Int) {
        mVertBuffer.clear()
        mVertBuffer.put(
            if (height > width) {
                VERT_PORT_DATA
            } else {
                VERT_LAND_DATA
            }
        )
        mVertBuffer.position(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertBufferId)
        val bufferSize = VERT_PORT_DATA.size * BYTES_PER_FLOAT
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            bufferSize,
            mVertBuffer,
            GLES20.GL_STATIC_DRAW
        )
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
    }

    /**
     * All three animators share one curve and duration, and playTogether starts them on the same
     * tick.
     */
    private fun initAnimate() {
        val animList = arrayOfNulls<Animator>(3)

        animList[0] =
            ValueAnimator.ofFloat(1.1f, 1f).apply {
                duration = 425
                interpolator = PathInterpolatorCompat.create(
                    0.4f, 0f, 0.3f, 1f
                )
                // Only the scale animator requests a render; frames drawn for it also read the
                // alpha values written in the same tick.
                addUpdateListener {
                    mScale = it.animatedValue as Float
                    mView.requestRender()
                }
            }

        animList[1] =
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 425
                interpolator = PathInterpolatorCompat.create(
                    0.4f, 0f, 0.3f, 1f
                )
                addUpdateListener {
                    mLockAlpha = it.animatedValue as Float
                }
            }

        animList[2] =
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 425
                interpolator = PathInterpolatorCompat.create(
                    0.4f, 0f, 0.3f, 1f
                )
                addUpdateListener {
                    mDeskAlpha = it.animatedValue as Float
                }
            }
        mAnimSet.playTogether(
            animList[0],
            animList[1],
            animList[2]
        )
    }


    /**
     * Holds one GL buffer name, which stays 0 when generation fails.
     */
    private val mBufferIds = IntArray(1)

    /**
     * Must run with the GL context current; it sets up both the GPU buffer name and the
     * client-side buffer that bindBuffer fills.
     */
    private fun initBuffer() {
        GLES20.glGenBuffers(mBufferIds.size, mBufferIds, 0)
        if (mBufferIds[0] == 0) {
            Log.e(TAG, "init buffer error, generate buffer failed !!")
        }
        mVertBufferId = mBufferIds[0]
        mVertBuffer = ByteBuffer
            .allocateDirect(VERT_PORT_DATA.size * BYTES_PER_FLOAT)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
    }

    /**
     * Deletes both current texture names; GL ignores names that are 0.
     */
    fun deleteTex() {
        GLES20.glDeleteTextures(
            2,
            intArrayOf(
                mDeskTexture,
                mLockTexture
            ), 0
        )
    }

    /**
     * Needs the GL context current, since it releases textures, the program and the vertex buffer.
     */
    fun dispose() {
        deleteTex()
        GLES20.glDeleteProgram(mProgram)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glDeleteBuffers(mBufferIds.size, mBufferIds, 0)
    }

    /**
     * Starts the whole set.
     */
    fun doAnimate() {
        mAnimSet.start()
    }

    override fun onDrawFrame(gl: GL10?) {
        // The reload happens on the GL thread, inside the draw call, so callers only set
        // mChangedTex after swapping the bitmaps.
        if (mChangedTex) {
            deleteTex()
            mLockTexture = ShaderUtil.loadTexture(mLockBm)
            mDeskTexture = ShaderUtil.loadTexture(mDeskBm)
            mChangedTex = false
        }
        // 清屏
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // 使用 program
        GLES20.glUseProgram(mProgram)
        // 模型矩阵
        Matrix.setIdentityM(mMMatrix, 0)
        // model matrix
        Matrix.scaleM(mMMatrix, 0, mScale, mScale, 1f)
        // 绑定顶点数据
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVertBufferId)
        // Stride is 2 floats × 4 bytes = 8; offset 0 points into the bound VBO, so unbinding it
        // afterwards leaves the pointer intact.
        GLES20.glVertexAttribPointer(
            aPosLocation,
            POSITION_COMPONENT_COUNT,
            GLES20.GL_FLOAT,
            false,
            POSITION_COMPONENT_COUNT * BYTES_PER_FLOAT,
            0
        )
        // enable aPos
        GLES20.glEnableVertexAttribArray(aPosLocation)
        // unbind
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        // bind desktop texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The desk image uses texture unit 0 and the lock image uses unit 1, matching the integers
        // passed to the samplers.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mDeskTexture)
        GLES20.glUniform1i(uDeskTexLocation, 0)
        // bind lock texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mLockTexture)
        GLES20.glUniform1i(uLockTexLocation, 1)
        // modelMatrix
        GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, mMMatrix, 0)
        // deskAlpha
        GLES20.glUniform1f(uDeskAlphaLocation, mDeskAlpha)
        // lockAlpha
        GLES20.glUniform1f(uLockAlphaLocation, mLockAlpha)
        // draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    /**
     * The viewport covers the whole surface, and the quad data is chosen again on each size
     * change.
     */
    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        bindBuffer(width, height)
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // 设置清理屏幕颜色
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f)
        // 编译着色器
        mProgram = ShaderUtil.createProgram(
            mContext,
            VERTEX_SHADER_PATH,
            FRAGMENT_SHADER_PATH
        )
        // 获取着色器中的变量location
        uLockTexLocation =
            GLES20.glGetUniformLocation(mProgram, "uLockTexture")
        uDeskTexLocation =
            GLES20.glGetUniformLocation(mProgram, "uDeskTexture")
        uLockAlphaLocation =
            GLES20.glGetUniformLocation(mProgram, "uLockAlpha")
        uDeskAlphaLocation =
            GLES20.glGetUniformLocation(mProgram, "uDeskAlpha")
        uMatrixLocation =
            GLES20.glGetUniformLocation(mProgram, "uMatrix")
        aPosLocation =
            GLES20.glGetAttribLocation(mProgram, "aPosition")
        // 构造顶点buffer
        initBuffer()
        // Forces texture loading on the next frame in the new context.
        mChangedTex = true

    }


    /**
     * Model matrix, rebuilt each frame as identity scaled by mScale in x and y; for example, 1.1
     * draws the quad 10% larger.
     */
    private var mMMatrix = FloatArray(16)


    companion object {
        private const val POSITION_COMPONENT_COUNT = 2
        private const val BYTES_PER_FLOAT = 4
        private const val VERTEX_SHADER_PATH = "image_wallpaper.vert"
        private const val FRAGMENT_SHADER_PATH = "image_wallpaper.frag"
        private const val TAG = "WallpaperRenderer"
    }
}
