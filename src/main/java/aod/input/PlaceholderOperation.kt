/*
 * A static item that only inflates placeholder_operation: it binds no data, and initViews just
 * casts binding to SingleTextBinding, throwing if it is another type.
 */
package aod.input

import android.content.Context
import aod.binding.SingleTextBinding
import aod.res.LayoutIds

class PlaceholderOperation(context: Context) : BaseItemView<SingleTextBinding>(context) {
    override fun bindData() {}

    override fun initViews() {
        binding as SingleTextBinding
    }

    override fun getLayoutId(): Int = LayoutIds.placeholder_operation
}
