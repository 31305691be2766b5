/*
 * Shows one vehicle's header, loads its location and warning permission flags for a relation id,
 * lets the user toggle both, and submits the full permission set as JSON. The two flags `location`
 * and `message` are shared state: the query callback and the row clicks write them, the check
 * icons mirror them, and `submit` reads them. Page tracking calls `pageEntry` on each resume and
 * `pageExit` on each pause. A successful submit closes the page.
 */
package com.vellavio.grsdk.vehicle

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.vellavio.grsdk.GRUtil
import com.vellavio.grsdk.R
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrVehiclePermissionBinding
import com.vellavio.grsdk.entity.GRVehicleEntity
import com.vellavio.grsdk.network.GRRequest

class GRVehiclePermissionActivity : GRCommonActivity() {

    override fun getPageId(): String = "GRVehiclePermissionActivity"

    override fun getPagePath(): String = "com.vellavio.grsdk.vehicle.GRVehiclePermissionActivity"

    override fun getPageName(): String = "权限管理页"

    override fun getIdType(): String = "relationId"

    /**
     * This reads the lateinit `relationId`, so it must not run before `onCreate` assigns it.
     */
    override fun getIdValue(): String = relationId

    override fun onPause() {
        super.onPause()
        pageExit()
    }

    override fun onResume() {
        super.onResume()
        pageEntry()
    }

    private lateinit var binding: ActivityGrVehiclePermissionBinding

    private lateinit var relationId: String

    private var vehicle: GRVehicleEntity? = null
    /**
     * Checkbox state for the location and alert rows; false (unchecked) until the query answers.
     */
    private var location = false
    private var message = false

    private val checkIcon = R.mipmap.ic_check_red_gr
    private val uncheckIcon = R.mipmap.ic_uncheck_red_gr

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrVehiclePermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.llNav)

        // A missing extra becomes an empty string, which is still sent with both requests.
        relationId = intent.getStringExtra("relationId") ?: ""
        // `as?` gives null for a missing or wrongly typed extra; the header views then keep their
        // layout defaults.
        vehicle = intent.getSerializableExtra("vehicle") as? GRVehicleEntity
        if (vehicle != null) {
            binding.tvPlate.text = vehicle?.carPlate ?: ""
            (vehicle?.carImg?.takeIf { it.isNotEmpty() } ?: "${GRUtil.BASE_IMG_URL_PREFIX}default_car_img.png").let {
                Glide.with(this)
                    .load(it)
                    .placeholder(R.mipmap.ic_car_loading_gr)
                    .error(R.mipmap.ic_car_error_gr)
                    .into(binding.ivVehicle)
            }
            binding.tvVehicleName.text = vehicle?.carRange ?: ""
        }

        binding.ivBack.setOnClickListener {
            viewClick("返回")
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
        binding.llLocation.setOnClickListener {
            viewClick("爱车位置")
            // Flip the flag first so the icon below shows the new state.
            location = !location
            binding.ivLocation.setImageResource(if (location) checkIcon else uncheckIcon)
        }
        binding.llMessage.setOnClickListener {
            viewClick("警报通知")
            message = !message
            binding.ivMessage.setImageResource(if (message) checkIcon else uncheckIcon)
        }

        binding.tvConfirm.setOnClickListener {
            viewClick("确认授权")
            submit()
        }
        queryPermission()
    }

    private fun queryPermission() {
        // The callback overwrites both flags, including any toggle the user made before the reply
        // arrived. Null data or any value other than 1 leaves a box unchecked.
        GRRequest.getInstance().queryVehiclePermission(this, relationId) { data ->
            location = data?.location == 1
            message = data?.warning == 1
            binding.ivLocation.setImageResource(if (location) checkIcon else uncheckIcon)
            binding.ivMessage.setImageResource(if (message) checkIcon else uncheckIcon)
        }
    }

    private fun submit() {
        // `carInfo`, `basicFunctions` and `remoteControl` are always sent as 1. Only `location`
        // and `warning` follow the toggles; for example, location checked and message unchecked
        // sends location 1, warning 0.
        val param = mapOf(
            "relationId" to relationId,
            "carInfo" to 1,
            "basicFunctions" to 1,
            "location" to if (location) 1 else 0,
            "remoteControl" to 1,
            "warning" to if (message) 1 else 0,
        )
        // The visible spinner marks a request in flight, so repeated taps send no second request
        // until the callback hides it.
        if (binding.loadingProgress.visibility == View.VISIBLE) return
        binding.loadingProgress.visibility = View.VISIBLE
        GRRequest.getInstance().changeVehiclePermission(this, GsonUtils.toJson(param)) { success ->
            binding.loadingProgress.visibility = View.GONE
            // On failure the page stays open with the spinner hidden, so the user can submit
            // again.
            if (success) {
                finish()
            }
        }
    }

}
