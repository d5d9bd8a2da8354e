/*
 * Drives the portrait edit page's preview. It loads two wallpaper images into the icon views,
 * measures how bright they are, and plays an entry sequence that fades the preview in. When
 * animated is set, the sequence also hands over from one wallpaper to the other while switching
 * the status bar and title colours. The brightness flags set by loadWallpapers are read later, by
 * the status bar styling during that sequence and by the default overlay decoders. The shared
 * flags animationIdle and transitionEnabled gate toggleEditMode while the sequence runs, and the
 * single currentAnimator is paused, resumed and cancelled with the fragment's lifecycle.
 */
package com.oplus.aod.editpage.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.editpage.AodEditActivity
import com.oplus.aod.portrait.util.LoadBitmapUtil
import com.oplus.aod.util.AodConvertUtils
import com.oplus.aod.util.LogUtil
import com.oplus.aod.util.WindowInsetsUtil
import feature.AodSettingsHolder
import transition.AodTransitionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.InterpolatorIds
import aod.res.ResourceIds
import aod.binding.AodIconsBinding

abstract class AodPortraitBaseFragment : AodBaseFragment<AodIconsBinding>() {

    /**
     * Set from the image at canvas_wallpaper_lockscreen.png, judged by its top-left quarter, and
     * picks the default keyguard overlay; it stays false until an image is measured.
     */
    protected var keyguardBright = false
    /**
     * Set from canvas_wallpaper_homescreen.png and picks the light or dark launcher overlay; it
     * stays false until an image is measured.
     */
    protected var launcherBright = false
    /**
     * Whether a strip across the top of the lockscreen image, 1.1 status bars tall, is bright; it
     * is passed to the status bar styling when the fade-out step starts.
     */
    protected var statusBarBright = false
    /**
     * When false, the entry sequence plays only the 1000 ms preview fade; this is also the value
     * isLockWallpaperSelected reports.
     */
    protected var animated = true
    /**
     * False from the start of the entry sequence until its end listener runs; while it is false,
     * toggleEditMode cancels the running animator.
     */
    protected var animationIdle = true
    /**
     * Cleared when the entry sequence starts and set again when the preview set ends, so
     * toggleEditMode does nothing during the first 1000 ms.
     */
    protected var transitionEnabled = true
    /**
     * Held only between loading and handing the bitmap to its ImageView; each is nulled right
     * after setImageBitmap.
     */
    private var keyguardBitmap: Bitmap? = null
    private var launcherBitmap: Bitmap? = null
    /**
     * The only animator the lifecycle callbacks act on; each entry sequence replaces it, and it is
     * cleared when the view is destroyed.
     */
    private var currentAnimator: AnimatorSet? = null
    /**
     * Toolbar and clock visibility, saved on entering edit mode and written back at the end of
     * every setViewsVisible call; before the first save both are GONE.
     */
    private var toolbarVisibility = View.GONE
    private var clockVisibility = View.GONE
    /**
     * Used by the preview set, while EXIT_INTERPOLATOR is used by the final fade-in set; both are
     * built on first use.
     */
    private val ENTER_INTERPOLATOR by lazy { EmphasizedInterpolatorProvider() }
    private val EXIT_INTERPOLATOR by lazy { EaseInOutInterpolatorProvider() }

    /** Whether the portrait also becomes the lock-screen wallpaper (the panel's switch). */
    fun isLockWallpaperSelected(): Boolean = animated

    /**
     * shadeView, backgroundView, clockView and toolbarView are dereferenced with !! by the
     * animation and edit-mode code, so they must be assigned before that code runs.
     */
    protected var shadeView: View? = null
    protected var backgroundView: View? = null
    protected var hintView: View? = null
    protected var clockView: View? = null
    protected var toolbarView: View? = null
    /**
     * Resumes the entry sequence only if onPause paused it, so it continues where it stopped
     * instead of restarting.
     */
    override fun onResume() {
        super.onResume()
        currentAnimator?.let {
            if(it.isPaused) {
                it.resume()
            }
        }
    }

    /**
     * Only a started animator is paused; one that is unstarted or already finished is left alone.
     */
    override fun onPause() {
        super.onPause()
        currentAnimator?.let {
            if(it.isStarted){
                it.pause()
            }
        }

    }

    /**
     * Cancelling fires the end listener, which resets animationIdle and the title colour, while
     * the view is still in place, before the base class's onDestroyView runs.
     */
    override fun onDestroyView() {
        currentAnimator?.cancel()
        currentAnimator = null
        super.onDestroyView()
    }

    /**
     * Switches between editing and preview according to isEditing. When editing, the page views
     * fade out and the status bar is set non-adapted; otherwise they fade back in, with iconOne
     * included, and the status bar is adapted.
     */
    protected fun toggleEditMode() {
        if (!transitionEnabled) return
        // animationIdle is set before cancel because cancelling also runs the end listener, which
        // restores the selected title colours.
        if (!animationIdle) {
            currentAnimator?.let {
                animationIdle = true
                it.cancel()
            }
        }

        setActionsEnabled(true)
        val tb = (requireActivity() as AodEditActivity)
            .binding.toolbarLayout
            .container

        if (isEditing) {
            // Saved before the fade so that setViewsVisible can write these states back after it
            // has started the animations.
            toolbarVisibility = toolbarView!!.visibility
            clockVisibility = clockView!!.visibility
            setViewsVisible(
                isEditing,
                binding.operationLayout,
                tb,
                backgroundView,
                shadeView,
                binding.iconSix,
                clockView,
                toolbarView
            )

            WindowInsetsUtil.adaptStatusBar(requireActivity().window, false, false, false)
            setStatusBarAdapted(false)
        } else {
            setViewsVisible(
                isEditing,
                binding.operationLayout,
                tb,
                backgroundView,
                shadeView,
                binding.iconOne,
                binding.iconSix,
                clockView,
                toolbarView
            )

            WindowInsetsUtil.adaptStatusBar(requireActivity().window, true, false, false)
            setStatusBarAdapted(true)
        }
    }

    /**
     * The meaning is inverted: visible=true fades every given view to alpha 0 with the medium
     * interpolator, and visible=false makes each view VISIBLE and fades it to 1 with the fast one.
     * Null entries are skipped but still take up their index.
     */
    fun setViewsVisible(visible: Boolean, vararg views: View?) {
        val interpolator = if (visible) {
            AnimationUtils.loadInterpolator(requireContext(), InterpolatorIds.medium)
        } else {
            AnimationUtils.loadInterpolator(requireContext(), InterpolatorIds.fast)
        }
        for ((index, view) in views.withIndex()) {
            view?.let { child ->
                val tag = child.tag
                val toAlpha: Float
                if (visible) {
                    toAlpha = 0f
                } else {
                    toAlpha = 1f
                    child.visibility = View.VISIBLE
                    when (tag) {
                        "portrait_image_tag" -> {

                        }

                        "clock_layout_tag" -> {

                        }
                    }
                }
                // Each view animates over 330 ms, and its listener gets the direction, tag,
                // position and whole list. For example, in the non-editing call clockView is index
                // 6 of 8, because iconOne sits before it.
                child.animate().alpha(toAlpha).setDuration(330L).setInterpolator(interpolator)
                    .setListener(LayoutAnimationEndListener(visible, tag, child, index, views, this))
            }
        }
        // Only the fade-in direction starts the transition helper, using the same 330 ms and
        // interpolator.
        if (!visible) {
            AodTransitionHelper.get(requireContext()).startAnimation(
                visible, 330L, interpolator
            )
        }
        // These run right after the animations are started, not when they finish, and they throw
        // if either view is unset.
        toolbarView!!.visibility = toolbarVisibility
        clockView!!.visibility = clockVisibility
    }

    /**
     * When animated, the steps are: preview (1000 ms), then fade-out (425 ms), then clock swap
     * (1500 ms delay plus 425 ms), then fade-in (1000 ms delay plus 425 ms). That is about 4775 ms
     * in total, since playSequentially starts each set only after the previous one ends.
     */
    private fun startEnterAnimation() {
        animationIdle = false
        transitionEnabled = false

        // Start values are reset before the animators are built, so the clock swap begins from
        // scale 1.1 and alpha 1 even after an earlier run left the views at 1.0.
        prepareViewsForAnimation()

        val previewSet = createPreviewAnimatorSet()
        val animatorSet: AnimatorSet

        if (!animated) {
            currentAnimator = previewSet
        } else {
            val sets = arrayOf(
                previewSet, createFadeOutAnimator(), createClockAnimator(), createFadeInAnimator()
            )
            animatorSet = AnimatorSet()
            animatorSet.playSequentially(*sets)
            currentAnimator = animatorSet
        }

        // On completion or cancel, this restores animationIdle and sets the title to the selected
        // colours; in the non-animated case it is attached to the preview set itself.
        currentAnimator?.let {
            it.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    super.onAnimationEnd(animator)
                    animationIdle = true
                    titleView.setTextColor(operationContainer.getSelectedColors())
                }
            })
        }

        currentAnimator?.start()
    }

    /**
     * Fades backgroundView in and grows it from 85% to full size while shadeView fades in, all
     * together over 1000 ms; its end re-enables toggleEditMode.
     */
    private fun createPreviewAnimatorSet(): AnimatorSet {
        val animators = arrayOf<Animator>(
            ObjectAnimator.ofFloat(backgroundView!!, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(backgroundView!!, "scaleX", 0.85f, 1.0f),
            ObjectAnimator.ofFloat(backgroundView!!, "scaleY", 0.85f, 1.0f),
            ObjectAnimator.ofFloat(shadeView!!, "alpha", 0F, 1.0f)
        )
        return AnimatorSet().apply {
            playTogether(*animators)
            duration = 1000L
            interpolator = ENTER_INTERPOLATOR
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    transitionEnabled = true
                }
            })
        }
    }

    /**
     * First handover step: shadeView and iconOne fade out over 425 ms. When the shade starts, the
     * transition helper runs forwards, the status bar is styled using statusBarBright, and the
     * title takes indexed colour 0.
     */
    private fun createFadeOutAnimator(): AnimatorSet {
        val animators = arrayOf<Animator>(
            ObjectAnimator.ofFloat(shadeView!!, "alpha", 1f, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: Animator) {
                        super.onAnimationStart(animator)
                        AodTransitionHelper.get(requireContext()).startAnimation(
                            true, 330L,
                            AnimationUtils.loadInterpolator(
                                requireContext(),
                                InterpolatorIds.fast
                            )
                        )

                        WindowInsetsUtil.adaptStatusBar(
                            requireActivity().window, true, statusBarBright, true
                        )
                        titleView.setTextColor(
                            AodConvertUtils.getIndexedColors(
                                context, 0
                            )
                        )
                    }
                })

            },
            ObjectAnimator.ofFloat(binding.iconOne, "alpha", 1.0f, 0.0f)
        )
        return AnimatorSet().apply {
            playTogether(*animators)
            duration = 425
            interpolator = AnimationUtils.loadInterpolator(
                requireContext(),
                InterpolatorIds.medium
            )
        }
    }

    /**
     * Last step, starting 1000 ms after the clock swap ends: iconFour and iconFive fade out while
     * shadeView and iconOne fade back in over 425 ms. When the shade starts, the transition helper
     * runs in reverse, the status bar styling is reset and the selected title colours return,
     * undoing the fade-out step.
     */
    private fun createFadeInAnimator(): AnimatorSet {
        val animators = arrayOf<Animator>(
            ObjectAnimator.ofFloat(binding.iconFour, "alpha", 1f, 0.0f),
            ObjectAnimator.ofFloat(binding.iconFive, "alpha", 1f, 0.0f),
            ObjectAnimator.ofFloat(shadeView!!, "alpha", 0f, 1.0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        AodTransitionHelper.get(requireContext()).startAnimation(
                            false, 330L,
                            AnimationUtils.loadInterpolator(
                                requireContext(),
                                InterpolatorIds.fast
                            )
                        )

                        WindowInsetsUtil.adaptStatusBar(
                            requireActivity().window, false, false, false
                        )
                        titleView.setTextColor(operationContainer.getSelectedColors())
                    }
                })
            },
            ObjectAnimator.ofFloat(binding.iconOne, "alpha", 0.0f, 1.0f)
        )

        return AnimatorSet().apply {
            startDelay = 1000L
            duration = 425L
            interpolator = EXIT_INTERPOLATOR
            playTogether(*animators)
        }
    }

    /**
     * Middle step: iconThree fades out while settling from 1.1 to 1.0 scale, iconTwo disappears in
     * 75 ms, iconFive settles in scale, and iconFour fades in. The set has no duration of its own,
     * so each child keeps its own duration, and the slow interpolator applies to all of them.
     */
    private fun createClockAnimator(): AnimatorSet {
        val animators = arrayOf<Animator>(
            ObjectAnimator.ofFloat(binding.iconThree, "alpha", 1.0f, 0.0f).apply { duration = 425L },
            ObjectAnimator.ofFloat(
                binding.iconThree, "scaleX", 1.1f, 1.0f
            ).apply { duration = 425 },
            ObjectAnimator.ofFloat(
                binding.iconThree, "scaleY", 1.1f, 1.0f
            ).apply { duration = 425 },
            ObjectAnimator.ofFloat(binding.iconTwo, "alpha", 1.0f, 0.0f).apply { duration = 75 },
            ObjectAnimator.ofFloat(
                binding.iconFive, "scaleX", 1.1f, 1.0f
            ).apply { duration = 425 },
            ObjectAnimator.ofFloat(
                binding.iconFive, "scaleY", 1.1f, 1.0f
            ).apply { duration = 425 },
            ObjectAnimator.ofFloat(binding.iconFour, "alpha", 0.0f, 1.0f).apply { duration = 425 })
        val animatorSet = AnimatorSet().apply {
            startDelay = 1500L
            playTogether(*animators)
            interpolator = AnimationUtils.loadInterpolator(
                requireContext(), InterpolatorIds.slow
            )
        }
        animatorSet.addListener(AnimatorStartListener())
        return animatorSet
    }

    /**
     * Does nothing when needed is false, leaving currentAnimator as it was.
     */
    fun startEnterAnimationIfNeeded(needed: Boolean) {
        if (needed) {
            startEnterAnimation()
        }
    }

    /** The portrait's files are in place: the preview shows them and the page finds the engine's views in it. */
    override fun initData(bean: HomeItemBean?) {
        loadPreview()
        initViews()
    }

    /**
     * Runs on the lifecycle scope: each image is read on the IO dispatcher, then measured and
     * shown on the main thread. A non-empty customFolder takes precedence over the item bean's
     * folder. With neither, the image is null, a log line is written, and the related brightness
     * flags keep their earlier values.
     */
    protected fun loadWallpapers() {
        lifecycleScope.launch {
            launcherBitmap = if (!editState.customFolder.isNullOrEmpty()) {
                loadBitmapFromPath("${editState.customFolder}/canvas_wallpaper_lockscreen.png")
            } else if (editState.ItemBean != null) {
                loadBitmapFromPath("${editState.ItemBean!!.folder}/canvas_wallpaper_lockscreen.png")
            } else {
                LogUtil.normal(
                    "AodApk--",
                    "AodPortraitBaseFragment",
                    "keyguard bitmap null, portraitFilePath and mItemBean are all null"
                )
                null
            }

            keyguardBitmap = if (!editState.customFolder.isNullOrEmpty()) {
                loadBitmapFromPath("${editState.customFolder}/canvas_wallpaper_homescreen.png")
            } else if (editState.ItemBean != null) {
                loadBitmapFromPath("${editState.ItemBean!!.folder}/canvas_wallpaper_homescreen.png")
            } else {
                LogUtil.normal(
                    "AodApk--",
                    "AodPortraitBaseFragment",
                    "launcher bitmap null, portraitFilePath and mItemBean are all null"
                )
                null
            }

            // The homescreen image goes to iconFive and sets launcherBright from its top-left
            // quarter; for example, a 1080×2400 bitmap is sampled in RectF(0, 0, 540, 1200).
            keyguardBitmap?.let {
                launcherBright = LoadBitmapUtil.isBitmapRectBright(
                    it, RectF(0f, 0f, it.width / 2.0f, it.height / 2.0f)
                )
                binding.iconFive.setImageBitmap(it)
                keyguardBitmap = null
            }

            // The lockscreen image goes to iconThree. statusBarBright samples its full width down
            // to 1.1 status bar heights, for example 110 px for a 100 px status bar.
            launcherBitmap?.let {
                val statusBarHeight = WindowInsetsUtil.getStatusBarHeight(requireContext())
                keyguardBright = LoadBitmapUtil.isBitmapRectBright(
                    it, RectF(0f, 0f, it.width / 2.0f, it.height / 2.0f)
                )
                statusBarBright = LoadBitmapUtil.isBitmapRectBright(
                    it, RectF(
                        0f,
                        0f,
                        it.width.toFloat(),
                        statusBarHeight * 1.1f
                    )
                )
                binding.iconThree.setImageBitmap(it)
                launcherBitmap = null
            }

            // This must come after the brightness measurements, since both decoders choose their
            // resource from launcherBright and keyguardBright.
            binding.iconFour.setImageBitmap(decodeDefaultLauncherBitmap())
            binding.iconTwo.setImageBitmap(decodeDefaultKeyguardBitmap())

            // Lifts both overlays by the navigation bar height so that their bottom edge sits
            // above the bar.
            if (WindowInsetsUtil.hasNavigationBarShow(requireContext())) {
                binding.iconFour.translationY =
                    -WindowInsetsUtil.getNavigationHeight(requireContext()).toFloat()
                binding.iconTwo.translationY =
                    -WindowInsetsUtil.getNavigationHeight(requireContext()).toFloat()
            }
            LogUtil.normal(
                "AodApk--",
                "AodPortraitBaseFragment",
                "isKeyguardBright: $keyguardBright, isLauncherBright: $launcherBright"
            )
        }
    }

    /**
     * Suspends while LoadBitmapCoroutine runs on the IO dispatcher; the result, which may be null,
     * comes back in the caller's context.
     */
    private suspend fun loadBitmapFromPath(path: String): Bitmap? {
        return withContext(Dispatchers.IO, LoadBitmapCoroutine(path))
    }

    /**
     * Prepares views only when animated is true. Pivots are set to the view centre only when the
     * scale has to change, so the 1.1 zoom is centred.
     */
    private fun prepareViewsForAnimation() {
        if (animated) {
            with(binding.iconThree) {
                if (scaleX != 1.1F || scaleY != 1.1F) {
                    pivotX = width / 2.0F
                    pivotY = height / 2.0F
                    scaleX = 1.1F
                    scaleY = 1.1F
                }
                alpha = 1.0F
            }
            binding.iconTwo.alpha = 1.0F

            binding.iconFour.alpha = 0.0F

            with(binding.iconFive) {
                if (scaleX != 1.1F || scaleY != 1.1F) {
                    pivotX = width / 2.0F
                    pivotY = height / 2.0F
                    scaleX = 1.1F
                    scaleY = 1.1F
                }
                if (animated) {
                    alpha = 1.0F
                }
            }
        }
    }

    /**
     * Picks the light or dark launcher overlay from launcherBright, and the alternate resource
     * when the settings report a special model.
     */
    private fun decodeDefaultLauncherBitmap(): Bitmap {
        val isSpecialModule = AodSettingsHolder.getSettings(requireContext()).isSpecialModel()
        return if (launcherBright) {
            if (isSpecialModule) BitmapFactory.decodeResource(
                resources,
                ResourceIds.launcher_light_alt
            ) else BitmapFactory.decodeResource(resources, ResourceIds.launcher_light)
        } else {
            if (isSpecialModule) BitmapFactory.decodeResource(
                resources,
                ResourceIds.launcher_dark_alt
            ) else BitmapFactory.decodeResource(resources, ResourceIds.launcher_dark)
        }
    }

    /**
     * A bright keyguard image gets the dark default overlay, and a dark one gets the light
     * overlay.
     */
    private fun decodeDefaultKeyguardBitmap(): Bitmap {
        return if (keyguardBright) {
            BitmapFactory.decodeResource(resources, ResourceIds.keyguard_dark_default)
        } else {
            BitmapFactory.decodeResource(resources, ResourceIds.keyguard_light_default)
        }
    }

    companion object {
    }
}
