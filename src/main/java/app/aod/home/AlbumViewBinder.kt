/*
 * Static binding adapters write album and list bean data into TextViews and ImageViews. Titles are
 * looked up as string resource names through CommonUtils. Counts are formatted with NumberFormat
 * for the default locale. Images are handed to loadGeneric. @JvmStatic exposes each method as a
 * plain static method to Java callers.
 */
package app.aod.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.util.CommonUtils
import com.oplus.egview.glide.loadGeneric
import java.text.Format
import java.text.NumberFormat
import java.util.Locale

/** Binding adapters of the album lists: titles and counts by resource name, images by name, file or URL. */
object AlbumViewBinder {
    @JvmStatic
    fun setAlbumCount(textView: TextView, album: HomeAlbumListBean.Album?) {
        // A null album or a count of zero or less hides the view. A count of 1234 under an English
        // locale shows as "1,234".
        if (album != null && album.count > 0) {
            textView.visibility = View.VISIBLE
            val format: Format = NumberFormat.getInstance(Locale.getDefault())
            textView.text = format.format(album.count)
        } else {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setAlbumTitle(textView: TextView, album: HomeAlbumListBean.Album?) {
        val context = textView.context
        val title = album?.title ?: ""
        val id = CommonUtils.getStringeResourceId(context, title)
        // Unlike setBeanTitle, a name with no matching resource keeps the view visible and shows
        // the raw title text instead.
        if (id > 0) {
            textView.visibility = View.VISIBLE
            textView.setText(id)
        } else {
            textView.visibility = View.VISIBLE
            textView.text = album?.title
        }
    }

    @JvmStatic
    fun setBeanCount(textView: TextView, bean: HomeAlbumListBean?) {
        // Same rule as setAlbumCount, applied to the list bean's own count.
        if (bean != null && bean.count > 0) {
            textView.visibility = View.VISIBLE
            val format: Format = NumberFormat.getInstance(Locale.getDefault())
            textView.text = format.format(bean.count)
        } else {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setBeanTitle(textView: TextView, homeAlbumListBean: HomeAlbumListBean) {
        val id = CommonUtils.getStringeResourceId(textView.context, homeAlbumListBean.title)
        // Hides the view entirely when the title does not resolve to a string resource.
        if (id > 0) {
            textView.visibility = View.VISIBLE
            textView.setText(id)
        } else {
            textView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        // A null URL leaves whatever image the view already shows.
        if (imageUrl != null) {
            loadGeneric(imageUrl, imageView)
        }
    }

    @JvmStatic
    fun setTitleText(textView: TextView, s: String?) {
        val id = CommonUtils.getStringeResourceId(textView.context, s)
        // An unresolved name clears the text without touching visibility.
        if (id > 0) {
            textView.setText(id)
        } else {
            textView.text = ""
        }
    }
}
