/*
 * Lists the saved home items from AodHomeItemDao in a grid built in code. PersonalAdapter reports
 * taps, long presses and selection changes back through PersonalActionListener. In edit mode the
 * menu shows select-all and delete, the title shows the selected count, and back leaves edit mode
 * instead of closing the screen. selectedCount and totalCount mirror what the adapter last
 * reported and decide what those menu actions do. AodPersonalDeleteUtils.delete runs when the
 * activity is destroyed.
 */
package com.oplus.aod.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aod.clock.adapter.PersonalAdapter
import aod.db.AodHomeItemDao
import aod.res.IntegerRes
import aod.res.StringRes
import com.oplus.aod.bean.HomeItemBean
import com.oplus.aod.util.AodPersonalDeleteUtils

/** "My styles": every style the user has made or used, newest first; a tap opens the style, a long press selects. */
class AodPersonalAcitivty : AppCompatActivity(), PersonalAdapter.PersonalActionListener {
    lateinit var adapter: PersonalAdapter
    private var selectedCount = 0
    private var totalCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes.home_list_recent_used_title)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, resources.getInteger(IntegerRes.personal_span_count))
        // A null result from the DAO gives an empty list.
        val items = AodHomeItemDao(this).selectItemListByUpdateTimeGroupNeg1(-1)?.itemBeans ?: ArrayList<HomeItemBean>()
        adapter = PersonalAdapter(this, items, -1, null, list)
        adapter.setListener(this)
        list.adapter = adapter
        setContentView(list)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = if (adapter.isEditMode) leaveEditMode(true) else finish()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (adapter.isEditMode) {
            menu.add(0, StringRes.personal_select_all, 0, StringRes.personal_select_all)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menu.add(0, StringRes.personal_delete, 1, StringRes.personal_delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Select-all toggles: with 3 of 5 selected it calls selectAll(true), and with 5 of 5
            // it calls selectAll(false).
            StringRes.personal_select_all -> adapter.selectAll(selectedCount < totalCount)
            // Delete does nothing when nothing is selected; otherwise the adapter asks for
            // confirmation.
            StringRes.personal_delete -> if (selectedCount > 0) adapter.confirmDelete()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun leaveEditMode(resetSelection: Boolean) {
        // resetSelection is true when back leaves edit mode, and false after a delete through
        // onDeleted.
        adapter.setEditMode(false, resetSelection)
        selectedCount = 0
        setTitle(StringRes.home_list_recent_used_title)
        // Rebuilding the menu runs onCreateOptionsMenu again, which now adds no edit actions.
        invalidateOptionsMenu()
    }

    override fun onSelectionChanged(selectedCount: Int, totalCount: Int) {
        this.selectedCount = selectedCount
        this.totalCount = totalCount
        title = getString(StringRes.personal_selected_count, selectedCount)
    }

    override fun onEnterEditMode() {
        adapter.setEditMode(true, true)
        // The total is itemCount minus one, so 7 rows report 0 of 6; select-all then counts as
        // complete at 6.
        onSelectionChanged(0, adapter.itemCount - 1)
        invalidateOptionsMenu()
    }

    override fun onDeleted() = leaveEditMode(false)

    override fun onApplyItem(homeItemBean: HomeItemBean) = ActivityRouter.jumpToDetailPage(this, homeItemBean)

    override fun onUndo() {}

    override fun onDestroy() {
        super.onDestroy()
        AodPersonalDeleteUtils.getInstance().delete(this)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, AodPersonalAcitivty::class.java))
    }
}
