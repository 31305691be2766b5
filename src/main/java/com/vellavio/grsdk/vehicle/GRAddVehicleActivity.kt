/*
 * Collects driver and vehicle details for adding a vehicle, in one of two entry modes fixed by the
 * launching intent: licence recognition (isPhoneType false) or manual entry (isPhoneType true). In
 * licence recognition, photos are sent to OCR calls that fill the plate, VIN and name fields. In
 * manual entry, the user types the last five VIN characters, the buyer's name and phone, and an
 * SMS code. isPhoneType and the person/company toggle together choose one of four layouts through
 * changeUIMode. Picked images come back through pictureHelper, whose callback sends the file to
 * the vehicle-licence or driving-licence OCR according to isXszCurrent, which is set just before
 * the chooser opens. submit checks the active mode's fields in order, builds a parameter map,
 * posts it as JSON, and on success returns RESULT_OK and finishes.
 */
package com.vellavio.grsdk.vehicle

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.vellavio.grsdk.R
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrAddVehicleBinding
import com.vellavio.grsdk.databinding.LayoutGrCommonTipBinding
import com.vellavio.grsdk.entity.GRDrivingLicenseEntity
import com.vellavio.grsdk.entity.GRVehicleLicenseEntity
import com.vellavio.grsdk.network.GRRequest
import com.vellavio.grsdk.network.SmsParam
import com.vellavio.grsdk.picture.ImagePickerHelper

import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

import java.io.File

/**
 * The three page getters below identify this screen to GRCommonActivity, and pageEntry and
 * pageExit use them in onResume and onPause.
 */
class GRAddVehicleActivity : GRCommonActivity() {
    override fun getPageId(): String = "GRAddVehicleActivity"
    override fun getPagePath(): String = "com.vellavio.grsdk.vehicle.GRAddVehicleActivity"
    override fun getPageName(): String = "添加车辆页"

    /**
     * pageExit on every pause and pageEntry on every resume, so each visible period is bracketed
     * by one entry call and one exit call.
     */
    override fun onPause() {
        super.onPause()
        pageExit()
    }

    override fun onResume() {
        super.onResume()
        pageEntry()
    }

    /**
     * Assigned in onCreate; any access before that throws because the property is lateinit.
     */
    private lateinit var binding: ActivityGrAddVehicleBinding
    /**
     * Read once from the intent and never changed afterwards, so the recognition and manual
     * layouts never swap while the screen is open.
     */
    private var isPhoneType = false
    /**
     * "0" means first purchase and "1" means add or replace; submit derives carBuyingType from
     * tvBuyType's text, not from this field.
     */
    private var vehicleBuyType = "0"
    /**
     * -1 is the default when the extra is absent; submit sends oldCertId only when the value is
     * greater than 0.
     */
    private var oldCertId = -1
    private var drivingLicenseEntity: GRDrivingLicenseEntity? = null
    private var vehicleLicenseEntity: GRVehicleLicenseEntity? = null
    /**
     * Records which licence the next picked image belongs to: true for the vehicle licence, false
     * for the driving licence.
     */
    private var isXszCurrent = true

    /**
     * Built during construction with this activity, before onCreate runs; a null file from the
     * picker is ignored, and a non-null one goes to the OCR call chosen by isXszCurrent.
     */
    private var pictureHelper =
        ImagePickerHelper(this, false).apply {
            setImagePickListener(object : ImagePickerHelper.ImagePickListener {
                override fun onImageTake(file: File?) {
                    file?.let {
                        if (isXszCurrent) {
                            ocrVehicleLicense(it)
                        } else {
                            ocrDrivingLicense(it)
                        }
                    }
                }
            })
        }
    /**
     * true selects the personal layout and userType "0"; false selects the company layout, which
     * requires and sends companyName.
     */
    private var isPersonType = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrAddVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        // Each extra has a default when missing: no old certificate, recognition mode, the
        // private-car label and first purchase.
        oldCertId = intent.getIntExtra("oldCertId", -1)
        isPhoneType = intent.getBooleanExtra("isPhoneType", false)
        binding.tvVehicleType.text = intent.getStringExtra("vehicleType") ?: "私车"
        vehicleBuyType = intent.getStringExtra("vehicleBuyType") ?: "0"
        // Any buy type other than "0" shows the add-or-replace label.
        binding.tvBuyType.text = if (vehicleBuyType == "0") "初购" else "增换购"
        // The initial layout is applied before the listeners are attached, so the screen opens in
        // the personal variant of its mode.
        isPersonType = true
        changeUIMode()
        binding.llXsz.setOnClickListener {
            viewClick("上传行驶证")
            showChooseImageDialog()
        }

        binding.ivBack.setOnClickListener {
            viewClick("返回")
            KeyboardUtils.hideSoftInput(this)
            finish()
        }

        binding.llJsz.setOnClickListener {
            viewClick("上传驾驶证")
            // false makes the chooser route the picked image to driving-licence OCR.
            showChooseImageDialog(false)
        }

        binding.tvVehicleType.setOnClickListener {
            // Only the label changes here; submit later reads this text back as carNature.
            showNormalPicker(listOf("私车", "公车")) {
                binding.tvVehicleType.text = it
            }
        }

        binding.tvBuyType.setOnClickListener {
            // Keeps vehicleBuyType in step with the label: "增换购" sets "1" and anything else sets
            // "0".
            showNormalPicker(listOf("初购", "增换购")){
                binding.tvBuyType.text = it
                if (it == "增换购"){
                    vehicleBuyType = "1"
                }else{
                    vehicleBuyType = "0"
                }
            }
        }

        binding.tvSave.setOnClickListener {
            viewClick("保存")
            submit()
        }

        binding.tvSendSms.setOnClickListener {
            // The phone text is passed on without any local check, so an empty field is sent as it
            // stands.
            sendSms(binding.etBuyerPhone.text.toString())
        }

        binding.tvPerson.setOnClickListener {
            isPersonType = true
            changeUIMode()
        }

        binding.tvCompany.setOnClickListener {
            isPersonType = false
            changeUIMode()
        }
    }

    /**
     * 根据isPhoneType和isPersonType的状态组合，
     * 切换到四种模式中的一种。
     */
    private fun changeUIMode() {
        // The four cases are manual+person, manual+company, recognition+person and
        // recognition+company; each setter also highlights the matching tab.
        if (isPhoneType) {
            // 手输模式
            if (isPersonType) {
                setPhonePersonMode()
            } else {
                setPhoneCompanyMode()
            }
        } else {
            // 证件识别模式
            if (isPersonType) {
                setLicensePersonMode()
            } else {
                setLicenseCompanyMode()
            }
        }
    }

    private fun showChooseImageDialog(isXsz: Boolean = true) {
        // Set before the dialog opens so that pictureHelper's callback reads the right target when
        // the image arrives.
        isXszCurrent = isXsz
        // Captured by both lambdas below: the camera lambda sets it, and the dismiss listener
        // reads it to show the permission tip only after the chooser has closed.
        var needPermissionDialog = false
        val view = LayoutInflater.from(this).inflate(R.layout.layout_choose, null)
        view.findViewById<TextView>(R.id.tv_section_0)!!.text = "拍照"
        view.findViewById<TextView>(R.id.tv_section_1)!!.text = "从手机相册选择"
        val dialog = DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(view))
            .setContentBackgroundResource(android.R.color.transparent)
            .setGravity(Gravity.BOTTOM)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnDismissListener {
                if (needPermissionDialog) {
                    showPermissionSettingTipDialog()
                }
            }
            .setOnClickListener { dialog, v ->


                when (v.id) {
                    R.id.tv_section_0 -> {
                        // The lambda passed to openCamera sets the flag that makes the dismiss
                        // listener open the camera-permission tip.
                        pictureHelper.openCamera { needPermissionDialog = true }
                        dialog.dismiss()
                        return@setOnClickListener
                    }

                    R.id.tv_section_1 -> {
                        pictureHelper.openGallery()
                        dialog.dismiss()
                        return@setOnClickListener
                    }

                    // Cancelling leaves needPermissionDialog false, so no tip follows; clicks on
                    // any other view fall through and do nothing.
                    R.id.tv_cancel -> {
                        dialog.dismiss()
                    }
                }
            }
            .create()
        dialog.show()
    }

    /**
     * Hides every recognition-only field, including the vehicle-licence upload; the manual-entry
     * fields are not touched here, so their visibility comes from the layout.
     */
    private fun setPhonePersonMode() {
        binding.tvPerson.setBackgroundResource(R.drawable.bg_white_5)
        binding.tvCompany.setBackgroundResource(android.R.color.transparent)
        binding.tvPerson.setTextColor(Color.parseColor("#333333"))
        binding.tvCompany.setTextColor(Color.parseColor("#8E8E93"))

        binding.llXsz.visibility = View.GONE
        binding.etVin.visibility = View.GONE
        binding.lineVin.visibility = View.GONE
        binding.etPlate.visibility = View.GONE
        binding.linePlate.visibility = View.GONE
        binding.etCompanyName.visibility = View.GONE
        binding.lineCompanyName.visibility = View.GONE
        binding.etUserName.visibility = View.GONE
        binding.lineUserName.visibility = View.GONE
        binding.tvVehicleType.visibility = View.GONE
        binding.lineVehicleType.visibility = View.GONE
        binding.llRace.visibility = View.GONE
        binding.lineRace.visibility = View.GONE
        binding.etRecommendPhone.visibility = View.GONE
        binding.lineRecommend.visibility = View.GONE
        binding.tvTips.visibility = View.GONE
        binding.tvBuyType.visibility = View.GONE
    }

    /**
     * Same as the personal manual mode except that the company name row is shown and the tab
     * highlight is reversed.
     */
    private fun setPhoneCompanyMode() {
        binding.tvCompany.setBackgroundResource(R.drawable.bg_white_5)
        binding.tvPerson.setBackgroundResource(android.R.color.transparent)
        binding.tvCompany.setTextColor(Color.parseColor("#333333"))
        binding.tvPerson.setTextColor(Color.parseColor("#8E8E93"))

        binding.llXsz.visibility = View.GONE
        binding.etVin.visibility = View.GONE
        binding.lineVin.visibility = View.GONE
        binding.etPlate.visibility = View.GONE
        binding.linePlate.visibility = View.GONE
        binding.etCompanyName.visibility = View.VISIBLE
        binding.lineCompanyName.visibility = View.VISIBLE
        binding.etUserName.visibility = View.GONE
        binding.lineUserName.visibility = View.GONE
        binding.tvVehicleType.visibility = View.GONE
        binding.lineVehicleType.visibility = View.GONE
        binding.llRace.visibility = View.GONE
        binding.lineRace.visibility = View.GONE
        binding.etRecommendPhone.visibility = View.GONE
        binding.lineRecommend.visibility = View.GONE
        binding.tvTips.visibility = View.GONE
        binding.tvBuyType.visibility = View.GONE
    }

    /**
     * Hides the manual-entry fields and the company name; recognition fields are never hidden in
     * this mode, because isPhoneType cannot change while the screen is open.
     */
    private fun setLicensePersonMode() {
        binding.tvPerson.setBackgroundResource(R.drawable.bg_white_5)
        binding.tvCompany.setBackgroundResource(android.R.color.transparent)
        binding.tvPerson.setTextColor(Color.parseColor("#333333"))
        binding.tvCompany.setTextColor(Color.parseColor("#8E8E93"))

        binding.etVin5.visibility = View.GONE
        binding.lineVin5.visibility = View.GONE
        binding.etCompanyName.visibility = View.GONE
        binding.lineCompanyName.visibility = View.GONE
        binding.etBuyerName.visibility = View.GONE
        binding.lineBuyerName.visibility = View.GONE
        binding.etBuyerPhone.visibility = View.GONE
        binding.lineBuyerPhone.visibility = View.GONE
        binding.llSms.visibility = View.GONE
        binding.lineSms.visibility = View.GONE
    }

    private fun setLicenseCompanyMode() {
        binding.tvCompany.setBackgroundResource(R.drawable.bg_white_5)
        binding.tvPerson.setBackgroundResource(android.R.color.transparent)
        binding.tvCompany.setTextColor(Color.parseColor("#333333"))
        binding.tvPerson.setTextColor(Color.parseColor("#8E8E93"))

        binding.etVin5.visibility = View.GONE
        binding.lineVin5.visibility = View.GONE
        binding.etCompanyName.visibility = View.VISIBLE
        binding.lineCompanyName.visibility = View.VISIBLE
        binding.etBuyerName.visibility = View.GONE
        binding.lineBuyerName.visibility = View.GONE
        binding.etBuyerPhone.visibility = View.GONE
        binding.lineBuyerPhone.visibility = View.GONE
        binding.llSms.visibility = View.GONE
        binding.lineSms.visibility = View.GONE
    }

    /**
     * Kept in a field so that onDestroy can cancel a countdown that is still running.
     */
    private var countDownTimer: android.os.CountDownTimer? = null

    private fun sendSms(phone: String) {
        // The progress bar is hidden in the callback whatever the result; only success starts the
        // countdown, so after a failure the button stays enabled.
        binding.loadingProgress.visibility = View.VISIBLE
        GRRequest.getInstance().sms(
            SmsParam(phone, "07"), this
        ) {
            binding.loadingProgress.visibility = View.GONE
            if (it) {
                ToastUtils.showShort("发送成功")
                startCountDown()
            }
        }
    }

    private fun startCountDown() {
        binding.tvSendSms.isEnabled = false
        binding.tvSendSms.setTextColor(Color.parseColor("#999999"))

        // Runs for 60000 ms with a tick every 1000 ms; the label uses integer seconds, so 45500 ms
        // remaining shows "45秒".
        countDownTimer = object : android.os.CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.tvSendSms.text = "${seconds}秒"
            }

            override fun onFinish() {
                resetSendButton()
            }
        }.start()
    }

    /**
     * Called from onFinish; it re-enables the button, restores the red colour and changes the
     * label to the resend text.
     */
    private fun resetSendButton() {
        binding.tvSendSms.isEnabled = true
        binding.tvSendSms.setTextColor(Color.parseColor("#FF453A"))
        binding.tvSendSms.text = "重新发送"
        countDownTimer = null
    }

    /**
     * Cancelling here stops onTick and onFinish from touching the views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 显示“相机权限未开启”的提示dialog
     */
    private fun showPermissionSettingTipDialog() {
        // This local binding shadows the activity's binding and holds the tip layout's views.
        val binding = LayoutGrCommonTipBinding.inflate(layoutInflater)
        binding.tvContent.text = "相机权限未开启，是否前往设置开启相机权限"
        binding.tvTitle.text = "提示"
        // The dialog is centred with 20dp side margins; OK dismisses it and then opens the app's
        // system settings page.
        DialogPlus.newDialog(this).setContentHolder(ViewHolder(binding.root))
            .setGravity(Gravity.CENTER)
            .setMargin(ConvertUtils.dp2px(20f), 0, ConvertUtils.dp2px(20f), 0)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener { dialog, v ->
                when (v.id) {
                    R.id.btn_cancel -> {
                        dialog?.dismiss()
                    }

                    R.id.btn_ok -> {
                        dialog?.dismiss()
                        PermissionUtils.launchAppDetailsSettings()
                    }


                }
            }
            .create()
            .show()
    }


    // 添加图片识别车辆证照
    fun ocrVehicleLicense(file: File) {

        // The progress bar is hidden whatever the result; a null result leaves the fields and the
        // stored entity unchanged, so an earlier successful scan is kept.
        binding.loadingProgress.visibility = View.VISIBLE
        GRRequest.getInstance().ocrVehicleLicense(
            this, file
        ) {
            binding.loadingProgress.visibility = View.GONE
            it?.apply {
                binding.etPlate.setText(carPlate)
                binding.etVin.setText(vinCode)
                // Stored for submit, which requires its imageUrl in recognition mode and copies
                // the owner, car type, dates and engine number from it.
                vehicleLicenseEntity = this
            }

        }
    }

    /**
     * A single-level picker whose first-level index selects from list; for example, choosing index
     * 1 of ["初购","增换购"] passes "增换购" to the callback, and the other two indices are ignored.
     */
    private fun showNormalPicker(
        list: List<String>,
        callback:(value: String)->Unit
    ) {
        val optionPicker =
            OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1: Int, option2: Int, options3: Int, v: View? ->
                    //返回的分别是三个级别的选中位置
                    callback(list[options1])
                }).build<String?>()
        optionPicker.setPicker(list)
        optionPicker.show()
    }

    // 识别驾驶证
    fun ocrDrivingLicense(file: File) {

        binding.loadingProgress.visibility = View.VISIBLE
        GRRequest.getInstance().ocrDrivingLicense(
            this, file
        ) {
            binding.loadingProgress.visibility = View.GONE
            it?.apply {
                // The recognised name fills both the user-name and buyer-name fields, so the name
                // is prefilled in either mode.
                binding.etUserName.setText(idCardName)
                binding.etBuyerName.setText(idCardName)
                drivingLicenseEntity = this
            }
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns; the driving licence
     * with an image URL is required in both modes.
     */
    private fun submit() {

        if (drivingLicenseEntity == null || drivingLicenseEntity?.imageUrl.isNullOrEmpty()) {
            ToastUtils.showShort("请上传驾驶证")
            return
        }

        if (!isPhoneType) {
            // 证件识别模式
            if (vehicleLicenseEntity == null || vehicleLicenseEntity?.imageUrl.isNullOrEmpty()) {
                ToastUtils.showShort("请上传行驶证")
                return
            }
            // Recognition mode requires the vehicle licence image, VIN, plate, the company name
            // for companies, and the user name.
            if (binding.etVin.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写车架号")
                return
            }
            if (binding.etPlate.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写车牌号")
                return
            }
            if (!isPersonType) {
                if (binding.etCompanyName.text.toString().isEmpty()) {
                    ToastUtils.showShort("请填写公司名称")
                    return
                }
            }
            if (binding.etUserName.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写使用者姓名")
                return
            }

        } else {
            // 手输模式
            if (binding.etVin5.text.toString().isEmpty()) {
                // Manual mode requires the last five VIN characters, the company name for
                // companies, the buyer's name and phone, and the SMS code.
                ToastUtils.showShort("请填写车架号后五位")
                return
            }
            if (!isPersonType) {
                if (binding.etCompanyName.text.toString().isEmpty()) {
                    ToastUtils.showShort("请填写公司名称")
                    return
                }
            }
            if (binding.etBuyerName.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写购车人姓名")
                return
            }

            if (binding.etBuyerPhone.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写购车人手机号")
                return
            }
            if (binding.etSms.text.toString().isEmpty()) {
                ToastUtils.showShort("请填写验证码")
                return
            }
        }

        // Fields sent in both modes: the driving-licence data, fixed actualUser and relation
        // values, and vinCode taken from the full VIN or the five-character field depending on the
        // mode.
        val paramsMap = mutableMapOf<String, Any?>(
            // 通用
            "drivingLicenceUrl" to drivingLicenseEntity?.imageUrl, // 驾驶证照片
            "idCard" to drivingLicenseEntity?.idCard, // 司机身份证号
            "idCardName" to drivingLicenseEntity?.idCardName, // 司机姓名
            "validDate" to drivingLicenseEntity?.validDate, // 驾驶证有效期
            "validEndDate" to drivingLicenseEntity?.validEndDate, // 驾驶证有效期
            "actualUser" to "1",
            "relation" to "本人",
            "vinCode" to if (!isPhoneType) binding.etVin.text.toString()
            else binding.etVin5.text.toString(),
            // 车架号
            "userType" to if (isPersonType) "0" else "1", // 0个人 1公司
            "carBuyingType" to if ("初购" == binding.tvBuyType.text.toString()) "0" else "1", // 购车类型：0初购 1增换购
            "haveProfessionalLicence" to if (!binding.switchRace.isChecked) "0" else "1"
        )
        // The old certificate id is added only for a positive value, so the default of -1 is never
        // sent.
        if (oldCertId > 0) {
            paramsMap["oldCertId"] = oldCertId
        }
        // Manual mode sends the typed buyer name, phone and SMS code; recognition mode sends the
        // OCR data plus the plate, the usage type, the user name and the referrer phone, which is
        // sent even when empty.
        if (isPhoneType){
            paramsMap["userName"] = binding.etBuyerName.text.toString()
            paramsMap["ownerPhone"] = binding.etBuyerPhone.text.toString()
            paramsMap["ownerPhoneCode"] = binding.etSms.text.toString()
            if (!isPersonType){
                paramsMap["companyName"] = binding.etCompanyName.text.toString()
            }
        }else{
            paramsMap["travelName"] = vehicleLicenseEntity?.name // 车主姓名
            paramsMap["travelPermitUrl"] =vehicleLicenseEntity?.imageUrl // 行驶证照片
            paramsMap["carType"] =  vehicleLicenseEntity?.carType// 车辆类型
            paramsMap["issueDate"] = vehicleLicenseEntity?.issueDate
            paramsMap["registerDate"] = vehicleLicenseEntity?.registerDate
            paramsMap["engineNumber"] = vehicleLicenseEntity?.engineNumber // 发动机号
            paramsMap["referrerMobile"] = binding.etRecommendPhone.text.toString() // 推荐人电话
            paramsMap["carNature"] = binding.tvVehicleType.text.toString() // 车辆用途
            paramsMap["carPlate"] = binding.etPlate.text.toString() // 车牌号
            paramsMap["userName"] = binding.etUserName.text.toString() // 使用者姓名
            if (!isPersonType){
                paramsMap["companyName"] = binding.etCompanyName.text.toString() // 公司名称
            }
        }
        binding.loadingProgress.visibility = View.VISIBLE
        // The map is serialised to JSON with Gson and posted; on failure the screen stays open
        // with its inputs intact, so the user can submit again.
        GRRequest.getInstance().addVehicle(
            this, GsonUtils.toJson(paramsMap)
        ) {
            binding.loadingProgress.visibility = View.GONE
            if (it) {
                // On success the caller receives RESULT_OK and the screen closes.
                setResult(RESULT_OK)
                finish()
            }
        }

    }
}
