/*
 * Shows and edits the current user's profile. onCreate wires the rows to pickers, dialogs or the
 * phone-change screen, then loads the profile and quietly preloads the city, car and hobby option
 * data. Each picker writes its choice straight into its row's text view, and the hobby dialog also
 * flips userInterest flags on the shared hobbyData entries. Saving reads those views back, maps
 * labels to numeric codes and sends the result as JSON through GRRequest; on success it reports
 * the nickname and avatar URL to GRInstance.grListener and closes. A new avatar is cropped by
 * ImagePickerHelper, previewed locally and uploaded, and the returned URL is kept in avatarUrl for
 * the save.
 */
package com.vellavio.grsdk.personal

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.R
import com.vellavio.grsdk.common.GRCommonActivity
import com.vellavio.grsdk.databinding.ActivityGrPersonalBinding
import com.vellavio.grsdk.databinding.LayoutGrCommonTipBinding
import com.vellavio.grsdk.entity.CarVersionEntity
import com.vellavio.grsdk.entity.HobbyEntity
import com.vellavio.grsdk.entity.ProvinceCityEntity
import com.vellavio.grsdk.entity.toCarTypeList
import com.vellavio.grsdk.entity.toCarVersionList
import com.vellavio.grsdk.entity.toCityNameLists
import com.vellavio.grsdk.entity.toProvinceNameLists
import com.vellavio.grsdk.network.GRRequest
import com.vellavio.grsdk.network.UserInfoResponse
import com.vellavio.grsdk.picture.ImagePickerHelper
import com.vellavio.grsdk.vehicle.GRHobbyFragment
import com.vellavio.grsdk.vehicle.HobbyDialogListener
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import java.io.File

class GRPersonalActivity : GRCommonActivity() {
    companion object {
        /**
         * Options for the llZy picker. The chosen entry is shown in tvZy and sent unchanged as
         * customerProfession, so this text is exactly what the server receives.
         */
        val zyData = arrayOf(
            "建筑业",
            "金融业",
            "批发和零售业",
            "专业服务（法律/财务/专业技术）",
            "生活服务（餐饮/旅游/美容）",
            "互联网/IT",
            "制造业",
            "广告公关",
            "文化、体育和娱乐业",
            "交通运输、仓储和邮政业",
            "电子/通信",
            "能源/环保/矿产",
            "农、林、牧、渔业",
            "教育",
            "医药/医疗",
            "公共管理、社会保障和社会组织",
            "电力、热力、燃气及水生产和供应业",
            "水利、环境和公共设施管理",
            "国际组织(如动物协会，环保协会)",
            "房产经营/中介"
        )
        /**
         * Options for the llZw picker. The chosen entry is shown in tvZw and sent unchanged as
         * customerPosition.
         */
        val zwData = arrayOf(
            "政府官员/公务员",
            "事业单位职员",
            "事业单位管理人员",
            "私营企业职员",
            "私营企业主",
            "外资或合资企业职员",
            "外资或合资企业管理人员",
            "国企单位职员人员",
            "国企单位管理人员",
            "学生",
            "自由职业"
        )
    }

    override fun getPageId() = "GRPersonalActivity"
    override fun getPagePath() = GRPersonalActivity::class.java.canonicalName
    override fun getPageName() = "个人信息页"
    override fun getIdType() = "guid"
    /**
     * Reports "-1" until queryPersonalInfo has stored the loaded id.
     */
    override fun getIdValue() =
        userId?.toString() ?: "-1"

    lateinit var binding: ActivityGrPersonalBinding
    /**
     * Null until the profile request returns. savePersonalInfo sends it under the openId key.
     */
    private var userId: Int? = null
    /**
     * Selection state lives in each entry's userInterest flag. The hobby dialog sets it, and
     * tvHobby and savePersonalInfo read it back.
     */
    var hobbyData: List<HobbyEntity>? = null
    /**
     * Picker source cache. A city-row tap while this is null or has no provinces fetches with a
     * loader and opens the picker when the data arrives.
     */
    var cityData: ProvinceCityEntity? = null
    /**
     * Picker source cache. A vehicle-row tap while this is null or its list is empty fetches with
     * a loader and opens the picker when the data arrives.
     */
    var carData: CarVersionEntity? = null
    /**
     * Full avatar URL sent on save. It is set from wechatImg on load, cleared when a new image is
     * cropped, and set again from the upload result.
     */
    private var avatarUrl: String? = null

    override fun onPause() {
        super.onPause()
        // Pairs with the pageEntry calls in doOnResumeNotFirst and queryPersonalInfo, so page time
        // is reported per visible stretch.
        pageExit()
    }

    override fun doOnResumeNotFirst() {
        super.doOnResumeNotFirst()
        pageEntry()
    }

    /**
     * Built during construction with this activity. Its crop callback uses binding, which is only
     * assigned in onCreate, so image picks must start after onCreate.
     */
    private val helper = ImagePickerHelper(this).apply {
        setImagePickListener(object : ImagePickerHelper.ImagePickListener {
            override fun onPictureCropped(filePath: String?) {
                filePath ?: return
                val file = File(filePath)
                // Cleared before the upload starts, so a save made before the upload returns sends
                // no avatar rather than the previous one.
                avatarUrl = null
                Glide.with(this@GRPersonalActivity).load(file)
                    .circleCrop()
                    .error(R.mipmap.ic_default_avatar)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .into(binding.ivAvatar)
                // The local file is only a preview. avatarUrl is filled once the server returns
                // the uploaded path.
                uploadImage(file)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGrPersonalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // Pushes the nav bar and top helper view below the now-transparent status bar so they are
        // not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.llNav)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.viewTopHelper)
        binding.ivBack.setOnClickListener {
            viewClick("返回")
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
        binding.llAvatar.setOnClickListener {
            viewClick("头像")
            KeyboardUtils.hideSoftInput(this)
            showChooseImageDialog()
        }
        binding.llGender.setOnClickListener {
            viewClick("性别")
            KeyboardUtils.hideSoftInput(this)
            showChooseGenderDialog()
        }
        binding.tvModifyPhone.setOnClickListener {
            viewClick("修改手机号")
            KeyboardUtils.hideSoftInput(this)
            // A RESULT_OK for request code 726 makes onActivityResult close this screen as well.
            startActivityForResult(Intent(this, GRModifyPhoneActivity::class.java), 726)
        }
        binding.llCity.setOnClickListener {
            viewClick("省市区")
            KeyboardUtils.hideSoftInput(this)
            // Without cached provinces, queryCityData(true) shows the loader and opens the picker
            // itself once data arrives.
            if (cityData?.provinces.isNullOrEmpty()) {
                queryCityData(true)
            } else {
                showCityDialog()
            }
        }
        binding.llBirth.setOnClickListener {
            viewClick("生日")
            KeyboardUtils.hideSoftInput(this)
            showChooseBirthdayDialog()
        }
        binding.llZy.setOnClickListener {
            viewClick("职业")
            KeyboardUtils.hideSoftInput(this)
            showZyDialog()
        }
        binding.llZw.setOnClickListener {
            viewClick("职位")
            KeyboardUtils.hideSoftInput(this)
            showZwDialog()
        }
        binding.llMarry.setOnClickListener {
            viewClick("婚姻状态")
            KeyboardUtils.hideSoftInput(this)
            showMarryDialog()
        }
        binding.llChild.setOnClickListener {
            viewClick("是否有子女")
            KeyboardUtils.hideSoftInput(this)
            showChildDialog()
        }
        binding.llVehicle.setOnClickListener {
            viewClick("现有车辆")
            KeyboardUtils.hideSoftInput(this)
            if (carData?.list.isNullOrEmpty()) {
                queryCarData(true)
            } else {
                showCarDialog()
            }
        }
        binding.llHobby.setOnClickListener {
            viewClick("兴趣爱好")
            KeyboardUtils.hideSoftInput(this)
            if (hobbyData.isNullOrEmpty()) {
                queryHobbyData(true)
            } else {
                showHobbyDialog()
            }
        }
        binding.tvSave.setOnClickListener {
            viewClick("保存")
            KeyboardUtils.hideSoftInput(this)
            savePersonalInfo()
        }
        // The three option queries pass false, so they only fill the caches and open no dialog. A
        // later tap then opens its picker at once.
        queryPersonalInfo()
        queryCarData(false)
        queryCityData(false)
        queryHobbyData(false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful phone change this screen finishes too, rather than showing the phone
        // number it loaded before the change.
        if (requestCode == 726 && resultCode == RESULT_OK) {
            finish()
        }
    }

    private fun showChooseImageDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_choose, null)
        view.findViewById<TextView>(R.id.tv_section_0)!!.text = "拍照"
        view.findViewById<TextView>(R.id.tv_section_1)!!.text = "从手机相册选择"
        // Captured by the camera-denial callback and read in the dismiss listener, so the settings
        // tip shows only after this bottom sheet has closed.
        var needPermissionDialog = false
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
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.tv_section_1 -> {
                        helper.openGallery()
                        dialog?.dismiss()
                    }
                    R.id.tv_section_0 -> {
                        // Invoked when the camera permission is denied
                        helper.openCamera {
                            needPermissionDialog = true
                        }
                        dialog?.dismiss()
                    }
                }
            }
            .create()
        dialog.show()
    }

    private fun showPermissionSettingTipDialog() {
        val inflater = LayoutGrCommonTipBinding.inflate(layoutInflater)
        inflater.tvContent.text = "相机权限未开启，是否前往设置开启相机权限"
        inflater.tvTitle.text = "提示"
        DialogPlus.newDialog(this)
            .setContentHolder(ViewHolder(inflater.root))
            .setGravity(Gravity.CENTER)
            .setMargin(ConvertUtils.dp2px(20f), 0, ConvertUtils.dp2px(20f), 0)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener { dialog, view ->
                when (view.id) {
                    R.id.btn_ok -> {
                        dialog?.dismiss()
                        // Sends the user to the system app-details page, where the camera
                        // permission can be granted by hand.
                        PermissionUtils.launchAppDetailsSettings()
                    }
                    R.id.btn_cancel -> {
                        dialog?.dismiss()
                    }
                }
            }
            .create()
            .show()
    }

    private fun showChooseGenderDialog() {
        // List order matches the customerSex codes: index 0 is sent as 0 and index 1 as 1.
        val groups = listOf("女", "男")
        val builder = OptionsPickerBuilder(this@GRPersonalActivity) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            binding.tvGender.text = groups[options1]
        }.build<String>()
        builder.setPicker(groups)
        builder.show()
    }

    fun showCityDialog() {
        // The second level holds one city list per province, in the same order, so
        // secondData[options1][option2] is the chosen city.
        val firstData = cityData?.let { it.toProvinceNameLists() }
        val secondData = cityData?.let { it.toCityNameLists() }
        val builder = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val first = firstData?.get(options1) ?: ""
            val second = secondData?.get(options1)?.get(option2) ?: ""
            // Stored as "province,city". For example, indexes 1 and 0 join the second province
            // name and its first city with a comma, and this text is sent as customerAddress.
            binding.tvCity.text = "$first,$second"
        }.build<String>()
        builder.setPicker(firstData, secondData)
        builder.show()
    }

    private fun showChooseBirthdayDialog() {
        val dialog = TimePickerBuilder(this) { date, v ->
            val birthday = TimeUtils.date2String(date, "yyyy-MM-dd")
            binding.tvBirth.text = birthday
        }.build()
        dialog.show()
    }

    private fun showZyDialog() {
        val list = zyData
        val builder = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val first = list[options1]
            binding.tvZy.text = first
        }.build<String>()
        builder.setPicker(list.toMutableList())
        builder.show()
    }

    private fun showZwDialog() {
        val list = zwData
        val builder = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val first = list[options1]
            binding.tvZw.text = first
        }.build<String>()
        builder.setPicker(list.toMutableList())
        builder.show()
    }

    private fun showMarryDialog() {
        // Index order equals the maritalStatus codes 0, 1 and 2 used when loading and saving.
        val packageList = listOf("未婚", "已婚", "其他")
        val builder = OptionsPickerBuilder(this@GRPersonalActivity) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            binding.tvMarry.text = packageList[options1]
        }.build<String>()
        builder.setPicker(packageList)
        builder.show()
    }

    private fun showChildDialog() {
        // Indexes 0 and 1 equal the isChildren codes 0 and 1.
        val packageList = listOf("否", "是")
        val builder = OptionsPickerBuilder(this@GRPersonalActivity) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            binding.tvChild.text = packageList[options1]
        }.build<String>()
        builder.setPicker(packageList)
        builder.show()
    }

    fun showCarDialog() {
        // Two-level picker like the city one: car versions first, then one type list per version,
        // indexed by options1 and option2.
        val firstData = carData?.let { it.toCarVersionList() }
        val secondData = carData?.let { it.toCarTypeList() }
        val builder = OptionsPickerBuilder(this) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val first = firstData?.get(options1) ?: ""
            val second = secondData?.get(options1)?.get(option2) ?: ""
            // The "version,type" text is what savePersonalInfo sends as carName.
            binding.tvVehicle.text = "$first,$second"
        }.build<String>()
        builder.setPicker(firstData, secondData)
        builder.show()
    }

    fun showHobbyDialog() {
        // Receives the cached hobbyData list and reports the selection as a set of indexes into
        // that list.
        GRHobbyFragment(hobbyData, object : HobbyDialogListener {
            override fun onHobbySelected(hobby: Set<Int>?) {
                if (!hobby.isNullOrEmpty()) {
                    val result =
                        hobbyData?.filterIndexed { index, hobbyEntity ->
                            if (hobby.contains(index)) {
                                hobbyEntity.userInterest = true
                                true
                            } else {
                                hobbyEntity.userInterest = false
                                false
                            }
                        }
                    val contentBuilder = result?.joinToString(" ") {
                        it.content ?: ""
                    }
                    binding.tvHobby.text = contentBuilder
                } else {
                    // An empty or null selection clears every flag, so the save sends an empty
                    // interestList.
                    hobbyData?.forEach { it.userInterest = false }
                    binding.tvHobby.text = ""
                }
            }
        }).show(supportFragmentManager, "GRHobbyFragment")
    }

    private fun queryPersonalInfo() {
        binding.loadingProgress.visibility = View.VISIBLE
        // The loader is hidden on every reply. A null result keeps the fields as they were and
        // skips pageEntry.
        GRRequest.instance.getUserInfo(this) { result: UserInfoResponse? ->
            binding.loadingProgress.visibility = View.GONE
            result ?: return@getUserInfo
            userId = result.id
            // Sent only after userId is set, so getIdValue reports the loaded id rather than "-1".
            pageEntry()
            avatarUrl = result.wechatImg
            Glide.with(this@GRPersonalActivity)
                .load(result.wechatImg)
                .circleCrop()
                .error(R.mipmap.ic_default_avatar)
                .placeholder(R.mipmap.ic_default_avatar)
                .into(binding.ivAvatar)
            binding.etNickName.setText(result.customerName ?: "")
            binding.etIdcard.setText(result.identityCard ?: "")
            binding.etName.setText(result.customerNickname ?: "")
            binding.etDetailAddress.setText(result.customerAddressDetail ?: "")
            // Codes other than 0 and 1 show a blank row, and savePersonalInfo then sends null for
            // customerSex.
            binding.tvGender.text = when (result.customerSex) {
                1 -> "男"
                0 -> "女"
                else -> ""
            }
            binding.tvPhone.setText(result.customerTel ?: "")
            binding.tvCity.setText(result.customerAddress ?: "")
            binding.tvBirth.setText(result.customerBirthday ?: "")
            binding.tvZy.setText(result.customerProfession ?: "")
            binding.tvZw.setText(result.customerPosition ?: "")
            binding.tvMarry.text = when (result.maritalStatus) {
                0 -> "未婚"
                1 -> "已婚"
                2 -> "其他"
                else -> ""
            }
            binding.tvChild.text = when (result.isChildren) {
                0 -> "否"
                1 -> "是"
                else -> ""
            }
            binding.tvVehicle.setText(
                result.carName ?: ""
            )
        }
    }

    private fun queryCityData(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingProgress.visibility = View.VISIBLE
        }
        // showLoading controls two things: whether the loader is shown and hidden, and whether the
        // picker opens when data arrives.
        GRRequest.instance.queryCityData(this, showLoading) { result: ProvinceCityEntity? ->
            if (showLoading) {
                binding.loadingProgress.visibility = View.GONE
            }
            // On a null result the cache keeps its old value and no dialog opens.
            result ?: return@queryCityData
            cityData = result
            if (showLoading) {
                showCityDialog()
            }
        }
    }

    private fun queryCarData(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingProgress.visibility = View.VISIBLE
        }
        GRRequest.instance.queryCarData(this, showLoading) { result: CarVersionEntity? ->
            if (showLoading) {
                binding.loadingProgress.visibility = View.GONE
            }
            result ?: return@queryCarData
            carData = result
            if (showLoading) {
                showCarDialog()
            }
        }
    }

    private fun queryHobbyData(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingProgress.visibility = View.VISIBLE
        }
        GRRequest.instance.queryHobby(this, showLoading) { result: List<HobbyEntity>? ->
            if (showLoading) {
                binding.loadingProgress.visibility = View.GONE
            }
            result ?: return@queryHobby
            hobbyData = result
            if (showLoading) {
                showHobbyDialog()
            }
            // Runs on each fetch, so server-side userInterest flags seed the row text. For
            // example, entries A (true) and B (false) give "A".
            binding.tvHobby.text = hobbyData?.filter {
                it.userInterest == true
            }?.joinToString(" ") {
                it.content ?: ""
            }
        }
    }

    fun uploadImage(file: File) {
        binding.loadingProgress.visibility = View.VISIBLE
        // Uploads return a relative path. The prefix is a fixed production host or the dev
        // environment URL, chosen by GRInstance.isProduction.
        val host = if (GRInstance.isProduction) "https://www.app.example/"
        else com.vellavio.grsdk.network.Environment.dev.url

        GRRequest.instance.uploadImage(this, file) { result: String? ->
            binding.loadingProgress.visibility = View.GONE
            // A null result leaves avatarUrl null, so a later save sends no avatar.
            avatarUrl = result?.let { host + it }
        }
    }

    private fun savePersonalInfo() {
        binding.loadingProgress.visibility = View.VISIBLE
        val nickName = binding.etNickName.text.toString().trim()
        val gender = binding.tvGender.text.toString().trim()

        val marry = binding.tvMarry.text.toString().trim()
        val child = binding.tvChild.text.toString().trim()

        // Ids of flagged hobbies. The value is null when the hobby list has not loaded.
        val hobbies = hobbyData?.filter {
            it.userInterest == true
        }?.map {
            it.interestId
        }

        // Display labels are turned back into the same codes queryPersonalInfo decoded, and any
        // other text becomes null.
        val jsonMap = mapOf(
            "openId" to userId,
            "wechatImg" to avatarUrl,
            "customerName" to nickName,
            "customerNickname" to binding.etName.text.toString().trim(),
            "customerSex" to when (gender) {
                "男" -> 1
                "女" -> 0
                else -> null
            },
            "customerTel" to binding.tvPhone.text.toString().trim(),
            "customerAddress" to binding.tvCity.text.toString().trim(),
            "customerAddressDetail" to binding.etDetailAddress.text.toString().trim(),
            "customerBirthday" to binding.tvBirth.text.toString().trim(),
            "customerProfession" to binding.tvZy.text.toString().trim(),
            "customerPosition" to binding.tvZw.text.toString().trim(),
            "maritalStatus" to when (marry) {
                "未婚" -> 0
                "已婚" -> 1
                "其他" -> 2
                else -> null
            },
            "isChildren" to when (child) {
                "否" -> 0
                "是" -> 1
                else -> null
            },
            "identityCard" to binding.etIdcard.text.toString().trim(),
            "carName" to binding.tvVehicle.text.toString().trim(),
            "interestList" to hobbies
        )
        val json = GsonUtils.toJson(jsonMap)
        // The loader is hidden on failure too, and the screen stays open so the user can retry.
        GRRequest.instance.modifyUserInfo(this, json) { success ->
            binding.loadingProgress.visibility = View.GONE
            if (success) {
                ToastUtils.showShort("保存成功")
                // The listener gets the trimmed nickname and the current avatarUrl, which may be
                // null if no upload has completed.
                GRInstance.grListener?.onPersonalInfoChange(nickName, avatarUrl)
                finish()
            }
        }
    }
}
