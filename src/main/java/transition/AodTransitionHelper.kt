package transition

import android.content.Context
import android.view.animation.Interpolator
import com.oplus.aod.uiengine.UIEngineManager

/** Plays the engine's scene animation of the portrait preview: into the preview, or back into the editor. */
class AodTransitionHelper private constructor() {
    fun startAnimation(isPreview: Boolean, duration: Long, interpolator: Interpolator) =
        UIEngineManager.getInstance().portraitPreviewSceneAnimator(isPreview, duration, interpolator)

    companion object {
        private val instance = AodTransitionHelper()

        @JvmStatic
        fun get(context: Context) = instance
    }
}
