/*
 * List adapter for supported apps grouped by type. Each list item becomes one vertical
 * LinearLayout that is rebuilt on every bind: a title line, then one inflated button row per app.
 * The button's text follows the app's status, and a tap either launches the app or sends the user
 * to the store.
 */
package aod.clock.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import aod.binding.ButtonPanelBinding
import aod.res.StringRes
import com.oplus.aod.bean.SupportAppListBean
import com.oplus.aod.util.AodSupportAppUtils

/**
 * The supported apps by type (music, takeout and taxi): the type's title, then each app with its icon, name,
 * description and a button that opens it, or installs or updates it from the app store.
 */
class SupportAppAdapter(
    recyclerView: RecyclerView,
    private val context: Context
) : ListAdapter<SupportAppListBean, SupportAppAdapter.TypeHolder>(SupportAppListBean.SupportAppDiffCallBack()) {

    /**
     * The holder is only the group view; its children are discarded and recreated in each bind.
     */
    class TypeHolder(val group: LinearLayout) : RecyclerView.ViewHolder(group)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val group = LinearLayout(parent.context)
        group.orientation = LinearLayout.VERTICAL
        group.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return TypeHolder(group)
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        val item = getItem(position)
        // Removes rows left from a previous item, since a recycled group would otherwise pile up
        // rows from two types.
        holder.group.removeAllViews()
        holder.group.addView(TextView(context).apply {
            // Only the music type has its own title; every other type value shares the second
            // title.
            setText(if (item.type == SupportAppListBean.TYPE_MUSIC) StringRes.support_app_music_title else StringRes.taxi_and_takeout_title_0)
        })
        for (app in item.appData) {
            // attachToParent is true, so each row is added to the group at once and rows appear in
            // appData order under the title.
            val row = ButtonPanelBinding.inflate(LayoutInflater.from(context), holder.group, true)
            // decodeFile treats icon as a file path and returns null if the file cannot be
            // decoded, which leaves the icon empty.
            row.iconView.setImageBitmap(BitmapFactory.decodeFile(app.icon))
            row.titleText.text = app.title
            row.summaryText.text = app.summary
            // Each row uses only the primary button.
            row.secondaryButton.visibility = View.GONE
            row.primaryButton.setText(
                when (app.status) {
                    SupportAppListBean.STATUS_OPEN -> StringRes.support_app_open
                    // Any status that is neither open nor install shows the update label.
                    SupportAppListBean.STATUS_INSTALL -> StringRes.support_app_install
                    else -> StringRes.support_app_update
                }
            )
            row.primaryButton.setOnClickListener { openApp(app) }
        }
    }

    private fun openApp(app: SupportAppListBean.AppData) {
        val intent = context.packageManager.getLaunchIntentForPackage(app.packageName)
        // Launching needs both the open status and a launch intent; for example, an app marked
        // open but with no launchable activity goes to the store, as do install and update.
        if (app.status == SupportAppListBean.STATUS_OPEN && intent != null) {
            context.startActivity(intent)
        } else {
            AodSupportAppUtils.startStoreForInstallOrUpdate(context)
        }
    }
}
