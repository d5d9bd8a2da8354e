package com.oplus.aod.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aod.db.AodHomeItemDao
import aod.res.StringRes
import app.aod.home.HomeListAdapter
import app.aod.home.ItemAdapter
import com.oplus.aod.bean.HomeAlbumListBean
import com.oplus.aod.bean.HomeItemBean

/** "My styles": every style the user has made or used, newest first; a tap opens the style. */
class AodPersonalAcitivty : AppCompatActivity(), HomeListAdapter.AlbumClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes.home_list_recent_used_title)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 3)
        val adapter = ItemAdapter(this)
        list.adapter = adapter
        setContentView(list)
        adapter.submitList(AodHomeItemDao(this).selectItemListByUpdateTimeGroupNeg1(-1)?.itemBeans)
    }

    override fun onAlbumClick(album: HomeAlbumListBean.Album) {}

    override fun onItemAction(action: Int, item: HomeItemBean?, position: Int?) {}

    override fun onItemClick(item: HomeItemBean) = ActivityRouter.jumpToDetailPage(this, item)

    override fun onConfidentialClosed() {}

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, AodPersonalAcitivty::class.java))
    }
}
