package aod.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout

/** Base of the app's screens with a COUI toolbar in an app bar: finds both, and lets a screen lay out its views and insets. */
open class BaseActivity : AppCompatActivity() {

    lateinit var toolbar: COUIToolbar

    lateinit var appBarLayout: AppBarLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupInsetsListener()
    }

    /** Takes the toolbar and the app bar from the content view, then lets the screen set up its views. */
    fun initBaseView() {
        val content: View = findViewById(android.R.id.content)
        findView(content, COUIToolbar::class.java)?.let { toolbar = it }
        findView(content, AppBarLayout::class.java)?.let { appBarLayout = it }
        initViews()
    }

    open fun initViews() {
    }

    open fun setupInsetsListener() {
    }

    private fun <T : View> findView(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) {
            return type.cast(view)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findView(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
