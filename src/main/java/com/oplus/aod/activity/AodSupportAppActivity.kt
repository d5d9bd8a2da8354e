/*
 * Shows the list of apps that support the always-on display and switches between four screens: no
 * network, list, loading and empty result. Each onResume calls loadData, which only acts while
 * layoutState is 0. It asks the view model for remote data when online, or for local data when
 * offline. The view model's mSupportAppData LiveData feeds handleSupportAppList, which chooses the
 * next screen. While offline with no local data, a default-network callback restarts the request
 * once a Wi-Fi or cellular network appears. onDestroy removes that callback.
 */
package com.oplus.aod.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import aod.binding.AodSettingsBinding
import aod.clock.adapter.SupportAppAdapter
import aod.res.AodColorRes
import aod.res.LayoutIds
import aod.res.StringRes
import base.BaseVMActivity
import com.oplus.aod.bean.SupportAppListBean as SupportAppData
import com.oplus.aod.supportapp.SupportAppViewModel
import com.oplus.aod.util.LogUtil
import widget.ButtonStyleUtil

class AodSupportAppActivity : BaseVMActivity<SupportAppViewModel>() {
    /**
     * Last screen passed to showLayout. It starts at 0, so the first loadData call runs, and any
     * other value makes later loadData calls do nothing.
     */
    private var layoutState = 0

    //适配器
    private lateinit var supportAppAdapter: SupportAppAdapter
    /**
     * Set before each remote request and never cleared here. An empty list is only acted on once a
     * request has started.
     */
    private var requestingData = false

    //工具栏图标
    private var navigationIcon: Drawable? = null

    /**
     * Kept so onDestroy can unregister the same instance; the flag below stops a second
     * registration.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var networkCallbackRegistered = false

    /**
     * 选择要显示的布局
     * @param selectLayoutToShow 0代表没网 1代表有数据 2代表正在加载 3代表请求数据成功但是无数据返回
     */
    private fun showLayout(selectLayoutToShow: Int) {
        LogUtil.normal(
            "AodApk--",
            "AodSupportAppActivity",
            "selectLayoutToShow = $selectLayoutToShow"
        )
        layoutState = selectLayoutToShow
        // Values outside 0 to 3 only change layoutState and leave every view as it was.
        when (selectLayoutToShow) {
            0 -> { // 没网
                binding<AodSettingsBinding>().headerLayout.visibility = View.GONE
                binding<AodSettingsBinding>().recyclerView.visibility = View.GONE
                binding<AodSettingsBinding>().contentLayout.visibility = View.GONE
                binding<AodSettingsBinding>().footerLayout.visibility = View.VISIBLE
                // The listeners are set again on every switch to this screen. The button opens the
                // system wireless settings, and a tap on the footer retries loadData.
                ButtonStyleUtil.applyStyle(binding<AodSettingsBinding>().saveButton)
                binding<AodSettingsBinding>().saveButton.setOnClickListener {
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    startActivity(intent)
                }
                binding<AodSettingsBinding>().startAnimation.playAnimation()
                binding<AodSettingsBinding>().footerLayout.setOnClickListener {
                    loadData()
                }
            }
            1 -> { // 有数据
                binding<AodSettingsBinding>().headerLayout.visibility = View.GONE
                binding<AodSettingsBinding>().contentLayout.visibility = View.GONE
                binding<AodSettingsBinding>().recyclerView.visibility = View.VISIBLE
                binding<AodSettingsBinding>().footerLayout.visibility = View.GONE
            }
            2 -> { // 正在加载
                binding<AodSettingsBinding>().headerLayout.visibility = View.VISIBLE
                binding<AodSettingsBinding>().contentLayout.visibility = View.GONE
                binding<AodSettingsBinding>().recyclerView.visibility = View.GONE
                binding<AodSettingsBinding>().footerLayout.visibility = View.GONE
            }
            3 -> { // 请求数据成功但是无数据返回
                binding<AodSettingsBinding>().headerLayout.visibility = View.GONE
                binding<AodSettingsBinding>().contentLayout.visibility = View.VISIBLE
                binding<AodSettingsBinding>().recyclerView.visibility = View.GONE
                binding<AodSettingsBinding>().footerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 当界面恢复时进行界面的加载逻辑
     */
    private fun loadData() {
        // Screens 1, 2 and 3 skip all loading, so returning to the activity after a list has been
        // shown does not fetch again.
        if (layoutState == 0) {//如果没有网络进行查询本地数据逻辑
            if (!isNetworkConnected(this)) {
                LogUtil.normal("AodApk--", "AodSupportAppActivity", "no connect network")
                // Offline with local data, the loading screen is shown and the list comes later
                // through mSupportAppData.
                if (getViewModel().localSupportAppData) {
                    showLayout(2)
                    getViewModel().loadLocalSupportAppData()
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_NETWORK_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        LogUtil.normal(
                            "AodApk--",
                            "AodSupportAppActivity",
                            "registerNetworkCallback"
                        )
                        // Without the permission nothing is shown or registered, and the screen
                        // stays as it was.
                        showLayout(0)
                        registerNetworkListener()
                    } else {
                        LogUtil.normal(
                            "AodApk--",
                            "AodSupportAppActivity",
                            "no ACCESS_NETWORK_STATE permission"
                        )
                    }
                }
            } else {//如果有网络则请求远程数据
                LogUtil.normal("AodApk--", "AodSupportAppActivity", "requestData")
                showLayout(2)
                requestingData = true
                getViewModel().requestData()
            }
        }
    }

    override fun initView() {
        initRecyclerView()
    }

    /**初始化recycler view*/
    private fun initRecyclerView() {
        supportAppAdapter = SupportAppAdapter(binding<AodSettingsBinding>().recyclerView, this)
        binding<AodSettingsBinding>().recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AodSupportAppActivity)
            adapter = supportAppAdapter
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(-1) is true once the list has moved off its top, so the
                    // divider only shows while content is scrolled under the toolbar.
                    binding<AodSettingsBinding>().dividerView.visibility =
                        if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
                }
            })
        }

        getViewModel().mSupportAppData.observe(this) { supportAppList ->
            handleSupportAppList(supportAppList)
        }
    }

    /**
     * 处理支持应用列表的数据
     * @param supportAppList 支持应用列表的数据
     */
    private fun handleSupportAppList(supportAppList: List<SupportAppData>?) {
        // Null and empty lists are treated alike. Before any remote request they are ignored, so
        // an early empty emission does not replace the loading or no-network screen.
        if (supportAppList.isNullOrEmpty()) {
            if (requestingData) {
                LogUtil.normal("AodApk--", "AodSupportAppActivity", "get remote data fail")
                // Order matters: a successful but empty reply shows the empty screen before any
                // local fallback is tried.
                if (getViewModel().mRequestSuccessButNoDataReturn) {
                    //表示请求数据成功但是无数据返回
                    showLayout(3)
                } else {
                    if (getViewModel().localSupportAppData) { //表示本地有数据可以获取
                        // The screen stays on loading here, and the next list from local data
                        // decides what is shown.
                        getViewModel().loadLocalSupportAppData()
                    } else { //其余情况全部显示没网
                        showLayout(0)
                    }
                }
            }

        } else {
            // The list is submitted and then a full redraw is forced, so every row is rebound even
            // if the adapter finds no changes.
            showLayout(1)
            supportAppAdapter.submitList(supportAppList)
            supportAppAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 初始化工具栏
     */
    private fun initToolbar() {
        setSupportActionBar(toolbar)
        toolbar.setTitle(getString(StringRes.supportAppTitle))
        toolbar.setTitleTextColor(this.getColor(AodColorRes.titleColor))
        navigationIcon = ContextCompat.getDrawable(this, DrawableIds.navigationIcon)
        // SRC_ATOP recolours every opaque pixel of the icon with the iconTint colour and keeps its
        // shape.
        navigationIcon?.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(this, AodColorRes.iconTint),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        toolbar.navigationIcon = navigationIcon
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * 判断是否有网
     * @param [context] 上下文
     * @return 是否有网
     */
    private fun isNetworkConnected(context: Context): Boolean {
        // Each step is null-safe. A missing service, no active network or no capabilities all give
        // false, and so does a network without the internet capability.
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = connectivityManager?.activeNetwork
        val networkCapabilities = connectivityManager?.getNetworkCapabilities(network)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            ?: false
    }

    private fun registerNetworkListener() {
        if (!networkCallbackRegistered) {
            // The callback runs off the main thread, so the UI work below is posted with
            // runOnUiThread.
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    val connectivityManager =
                        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    // The capabilities of the current active network are read, not those of the
                    // network passed to onAvailable.
                    val networkCapabilities =
                        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

                    // 检查网络类型是否为 CELLULAR（蜂窝网络）或 WIFI
                    if (networkCapabilities != null && networkCapabilities.run {
                            hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR
                            ) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        }) {
                        runOnUiThread {
                            // Checked again on the UI thread, so a request is only started if the
                            // screen is still on no network, for example when loadData has not
                            // already started one.
                            if (layoutState == 0) {
                                showLayout(2)
                                requestingData = true
                                getViewModel().requestData()
                            }
                        }
                    }
                }
            }
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A default-network callback also fires at once if a default network already exists,
            // so a network that came back just before registration still triggers the request.
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
            networkCallbackRegistered = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        LogUtil.normal("AodApk--", "AodSupportAppActivity", "on create")
        // Runs before the first onResume, so local data has been parsed before loadData checks
        // localSupportAppData.
        getViewModel().parseLocalData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both checks guard against unregistering a callback that was never registered, which
        // ConnectivityManager rejects.
        if (networkCallback != null && networkCallbackRegistered) {
            val connectivityManager =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallbackRegistered = false
            networkCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
        // Runs after loadData. It only has effect when the list screen is already showing, because
        // loadData does nothing from state 1.
        if (layoutState == 1) {
            getViewModel().updateDataStatus()
        }
    }

    override fun getViewModelClass(): Class<SupportAppViewModel> {
        return SupportAppViewModel::class.java
    }

    override fun getLayoutRes(): Int = LayoutIds.aodSupportApp

    companion object

}
