/*
 * Exposes the application context as a function object that calls AodApplication.getAppContext on
 * each invoke.
 */
package app.aod.home

import android.content.Context
import com.oplus.aod.AodApplication

/**
 * 全局应用上下文提供者。
 */
internal object AppContextProvider : () -> Context {
    override fun invoke(): Context = AodApplication.getAppContext()
}
