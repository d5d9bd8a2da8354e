package base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that binds itself: [bind] draws the whole row, [bindPartial] only what a payload changed. */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(position: Int)

    open fun bindPartial(position: Int) = bind(position)

    open fun initView() {}
}
