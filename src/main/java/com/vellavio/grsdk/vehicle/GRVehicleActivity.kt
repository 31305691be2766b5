/*
 * Shows the user's vehicles as pages in a ViewPager2, with an add-vehicle popup and page-view
 * tracking. onCreate prepares the status bar, popup and listeners, then calls queryVehicleList.
 * The request callback stores the list, rebuilds the adapter and selects a starting page. Page
 * changes update currentPosition, which getIdValue reads, and then call pageEntry; onResume and
 * onPause send pageEntry and pageExit.
 */
package com.vellavio.grsdk.vehicle

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrVehicleBinding
import com.vellavio.grsdk.databinding.GrPopMenuBinding
import com.vellavio.grsdk.entity.GRVehicleEntity
import com.vellavio.grsdk.network.GRRequest

class GRVehicleActivity : GRCommonActivity() {

    override fun getPageId(): String = "GRVehicleActivity"

    override fun getPagePath(): String = "com.vellavio.grsdk.vehicle.GRVehicleActivity"

    override fun getPageName(): String = "车辆一览页"

    override fun getIdType(): String = "vehicleId"

    /**
     * runCatching turns an out-of-range index into null, and a null carId also falls back to "-1".
     * For example, before the list has loaded, vehicles is empty, so vehicles[0] throws and the
     * result is "-1".
     */
    override fun getIdValue(): String {
        return runCatching {
            vehicles[currentPosition].carId?.toString()
        }.getOrNull() ?: "-1" // 取不到时使用默认值-1
    }

    private lateinit var binding: ActivityGrVehicleBinding
    private var vpAdapter: GRVehicleVPAdapter? = null

    private lateinit var popupWindow: PopupWindow
    private var vehicles: List<GRVehicleEntity> = emptyList()

    /**
     * 当前位置
     */
    private var currentPosition: Int = 0

    override fun onPause() {
        super.onPause()
        pageExit()
    }

    override fun onResume() {
        super.onResume()
        pageEntry()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //透明状态栏
        BarUtils.transparentStatusBar(this)
        //屏幕顶部状态栏文字颜色设置为浅色
        BarUtils.setStatusBarLightMode(this, false)
        //调整布局顶部的视图距离顶部一个状态栏的高度，避免状态栏的遮挡
        BarUtils.addMarginTopEqualStatusBarHeight(binding.llNav)
        // The status-bar top margin is added to both the nav row and viewHelper, so both sit below
        // the transparent status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.viewHelper)

        // 初始化添加项
        initPopupWindow()

        binding.ivBack.setOnClickListener {
            viewClick("返回")
            finish()
        }

        // currentPosition is set before pageEntry, so the tracking call reads the id of the newly
        // selected vehicle.
        binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    pageEntry()
                }
            })

        queryVehicleList()
    }

    /**
     * 添加
     */
    private fun initPopupWindow() {
        val popView = GrPopMenuBinding.inflate(layoutInflater)
        popupWindow = PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // The transparent background, together with isOutsideTouchable, lets a tap outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isOutsideTouchable = true
        popupWindow.contentView = popView.root

        // The phone entry sends isPhoneType=true; the licence entry at the next listener opens the
        // same screen without that extra.
        popView.llPhone.setOnClickListener {
            val intent = Intent(this@GRVehicleActivity, GRAddVehicleActivity::class.java)
            intent.putExtra("isPhoneType", true)
            startActivity(intent)
            popupWindow.dismiss()
        }
        popView.llLicense.setOnClickListener {
            val intent = Intent(this@GRVehicleActivity, GRAddVehicleActivity::class.java)
            startActivity(intent)
            popupWindow.dismiss()
        }
    }

    private val onAddClickListener = View.OnClickListener {
        viewClick("添加")
        // Opens the popup below llAdd, offset 10 pixels each way and aligned to its end edge.
        popupWindow.showAsDropDown(binding.llAdd, 10, 10, Gravity.END)

    }

    /**
     * 获取车辆列表
     * @param cert 证书id，用于筛选选中的车辆信息
     */
    fun queryVehicleList(cert: Int? = null) {
        // Only the request callback hides the progress view again.
        binding.loadingProgress.visibility = View.VISIBLE
        GRRequest.getInstance().getVehicleInfo(this) {
            vehicles = it.vehicleInfo ?: emptyList()

            // 列表为空时，隐藏添加按钮
            binding.llAdd.visibility = if (vehicles.isEmpty()) View.INVISIBLE else View.VISIBLE
            // The listener is removed when the list is empty, so the invisible button cannot open
            // the popup.
            binding.llAdd.setOnClickListener(if (vehicles.isEmpty()) null else onAddClickListener)

            // 主车变更后，通知外部当前的主车信息
            if (GRInstance.onMainVehicleChanged) {
                // The flag is cleared before the callback, so one change is reported at most once,
                // even when there is no vehicle to report.
                GRInstance.onMainVehicleChanged = false
                val entericVehicle = vehicles.filter { item -> item.auditStatus == "1" }
                if (entericVehicle.isEmpty()) {
                    // 没有入网车辆，不进行回调
                } else {
                    // Among vehicles with auditStatus "1", the default vehicle is preferred,
                    // otherwise the first. For example, [A(default 0), B(default 1)] reports B.
                    GRInstance.grListener?.onMainVehicleChange(entericVehicle.firstOrNull { vehicle -> vehicle.defaultVehicle == 1 }?.vehicle
                            ?: entericVehicle[0].vehicle)
                }
            }

            // 默认选中第一个
            vpAdapter =
                GRVehicleVPAdapter(
                    this@GRVehicleActivity,
                    vehicles
                )
            // Each query builds a new adapter from the freshly loaded list.
            binding.viewPager.adapter = vpAdapter
            // A cert with no match gives -1, which falls back to 0. For example, with certIds [5,
            // 8], cert 8 selects page 1 and cert 9 selects page 0. The jump is made without
            // animation.
            binding.viewPager.setCurrentItem(
                cert?.run {
                    vehicles.indexOfFirst { it.certId == cert }.takeIf { it >= 0 }
                        ?: 0
                } ?: 0, false
            )

            binding.loadingProgress.visibility = View.GONE

        }
    }

    fun goPre() {
        // On the first page there is no previous page, so nothing happens.
        if (currentPosition > 0) {
            binding.viewPager.setCurrentItem(currentPosition - 1)
        }
    }

    fun goNext() {
        // For an empty list, size - 1 is -1, so this never moves.
        if (currentPosition < vehicles.size - 1) {
            binding.viewPager.setCurrentItem(currentPosition + 1)
        }
    }

}
