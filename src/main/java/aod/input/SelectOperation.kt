/*
 * A horizontal list of selectable items backed by TimeTypeEditAdapter. initViews must run before
 * bindData because selectAdapter is lateinit, and bindData syncs the adapter with
 * dispatchBusinessManager. Tapping an item with a non-empty id tells the manager to show or hide
 * the view with that id according to the tapped view's selected state.
 */
package aod.input

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import aod.binding.RecyclerListBinding
import aod.clock.adapter.TimeTypeEditAdapter
import aod.res.LayoutIds

class SelectOperation(context: Context) : BaseItemView<RecyclerListBinding>(context) {
    lateinit var selectAdapter: TimeTypeEditAdapter

    override fun bindData() {
        selectAdapter.syncVisibility(dispatchBusinessManager)
    }

    override fun initViews() {
        (binding as RecyclerListBinding).recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            selectAdapter = TimeTypeEditAdapter(context, this)
            selectAdapter.setListener { view, position, id ->
                onItemSelected(this@SelectOperation, view, position, id)
            }
            setAdapter(selectAdapter)
        }
    }

    override fun getLayoutId(): Int = LayoutIds.select_operation

    companion object {
        /**
         * Items with a null or empty id are ignored; a selected view maps to VISIBLE and any other
         * state to GONE.
         */
        private fun onItemSelected(operation: SelectOperation, view: View, position: Int, id: String?) {
            if (!TextUtils.isEmpty(id)) {
                val visibility = if (view.isSelected) View.VISIBLE else View.GONE
                operation.dispatchBusinessManager?.setViewVisible(id, visibility)
            }
        }
    }
}
