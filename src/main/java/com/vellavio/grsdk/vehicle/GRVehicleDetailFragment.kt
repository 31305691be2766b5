/*
 * Shows one vehicle's details in a page the host activity can page through, and drives the actions
 * a user can take on it. The vehicle and the two arrow-visibility flags travel through the
 * fragment arguments, are read back in onCreate and are then rendered once in onCreateView.
 * Approved relations go to an editable list and pending or rejected ones to a read-only list. Each
 * network action, and each result from a launched activity, ends by asking the host
 * GRVehicleActivity to re-query the vehicle list. That refresh runs only when the host really is a
 * GRVehicleActivity, and setting the main vehicle also reports the change through GRInstance.
 */
package com.vellavio.grsdk.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.GRUtil
import com.vellavio.grsdk.R
import com.vellavio.grsdk.databinding.FragmentGrVehicleDetailBinding
import com.vellavio.grsdk.databinding.LayoutGrCommonTipBinding
import com.vellavio.grsdk.databinding.LayoutGrDeleteVehicleTipBinding
import com.vellavio.grsdk.entity.GRVehicleEntity
import com.vellavio.grsdk.network.GRRequest
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import java.io.Serializable

class GRVehicleDetailFragment : Fragment() {
    /**
     * Inflated in onCreateView, so it must not be touched before the view is created.
     */
    private lateinit var binding: FragmentGrVehicleDetailBinding
    var vehicle: GRVehicleEntity? = null
    /**
     * Kept so that changeActual can update the approved-relations list in place, without
     * rebuilding it. It stays null when there are no approved relations.
     */
    private var relationAdapter: GRRelationAdapter? = null

    companion object {
        /**
         * Builds the fragment with its vehicle and arrow flags in the arguments, so they survive
         * the fragment being recreated. The keys must match the ones read in onCreate.
         */
        fun newInstance(
            vehicle: GRVehicleEntity,
            hideLeft: Boolean = false,
            hideRight: Boolean = false
        ): GRVehicleDetailFragment {
            val args = Bundle()
            args.putSerializable("vehicle", vehicle)
            args.putBoolean("hideLeft", hideLeft)
            args.putBoolean("hideRight", hideRight)
            val fragment = GRVehicleDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var hideLeft: Boolean = false
    private var hideRight: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A safe cast leaves vehicle null if the stored value is missing or of another type.
            // The view code then falls back to empty text and hides most actions.
            vehicle = it.getSerializable("vehicle") as? GRVehicleEntity
            hideLeft = it.getBoolean("hideLeft")
            hideRight = it.getBoolean("hideRight")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGrVehicleDetailBinding.inflate(inflater, container, false)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.viewTop)
        binding.tvPlate.text = vehicle?.carPlate ?: ""
        (vehicle?.carImg?.ifEmpty { null } ?: (GRUtil.BASE_IMG_URL_PREFIX + "default_car_img.png"))?.let {
            Glide.with(requireActivity())
                .load(it)
                .placeholder(R.mipmap.ic_car_loading_gr)
                .error(R.mipmap.ic_car_error_gr)
                .fitCenter()
                .into(binding.ivVehicle)
        }

        binding.tvAddVehicle.visibility = if (vehicle?.canInvite() == true) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the arrow's space, so the plate and title stay centred
        // when paging reaches the first or last vehicle.
        binding.ivLeft.visibility = if (hideLeft) View.INVISIBLE else View.VISIBLE
        binding.ivRight.visibility = if (hideRight) View.INVISIBLE else View.VISIBLE
        binding.ivLeft.setOnClickListener {
            (activity as? GRVehicleActivity)?.goPre()
        }
        binding.ivRight.setOnClickListener {
            (activity as? GRVehicleActivity)?.goNext()
        }
        val isMainVehicle = vehicle?.defaultVehicle == 1
        // The preferred-vehicle icon starts with no click handler. Only the branch for an
        // approved, non-main vehicle adds one, so an icon already showing the main vehicle cannot
        // be tapped.
        binding.ivDefaultVehicle.setOnClickListener(null)
        binding.ivDefaultVehicle.visibility = View.VISIBLE
        // Only an audit status of "1" shows the icon at all. For example, status "2" hides it,
        // whatever defaultVehicle holds.
        if (vehicle?.realAuditStatus != "1") {
            binding.ivDefaultVehicle.visibility = View.GONE
        } else if (isMainVehicle) {
            binding.ivDefaultVehicle.setImageResource(R.mipmap.ic_check_red_gr)
        } else {
            binding.ivDefaultVehicle.setImageResource(R.mipmap.ic_uncheck_red_gr)
            binding.ivDefaultVehicle.setOnClickListener {
                viewClick("设为首选车")
                setDefaultVehicle()
            }
        }
        // The operator row hides when both of its children are gone, so it leaves no empty strip.
        binding.llCarOprator.visibility = if (binding.ivDefaultVehicle.visibility == View.GONE && binding.tvAddVehicle.visibility == View.GONE) View.GONE else View.VISIBLE
        binding.llTopCarInfo.setBackgroundResource(if (vehicle?.owner == "1") R.drawable.bg_personal_section_gr else android.R.color.transparent)
        // The re-authentication button appears only for the owner's own record with audit status
        // "2".
        binding.tvApproval.visibility =
            if (vehicle?.owner == "1") {
                if (vehicle?.realAuditStatus == "2") View.VISIBLE else View.GONE
            } else View.GONE
        binding.tvOwnerName.text = vehicle?.cardName ?: ""
        binding.tvVehicleName.text = vehicle?.carRange ?: ""
        binding.tvVin.text = vehicle?.vinCode ?: ""
        // Only relations with audit status "1" can be edited here. A null relationList gives null,
        // which isNullOrEmpty treats like an empty list.
        val refRelation = vehicle?.relationList?.filter {
            it.auditStatus == "1"
        }
        binding.llRelations.visibility = View.GONE
        if (!refRelation.isNullOrEmpty()) {
            binding.llRelations.visibility = View.VISIBLE
            binding.rvRelation.run {
                setHasFixedSize(true)
                setNestedScrollingEnabled(false)
                layoutManager = LinearLayoutManager(requireContext())
                // The same canInvite check gates both adapter editing and the actual-user change
                // below.
                val isOwner = vehicle?.canInvite() == true
                GRRelationAdapter(
                    canChange = isOwner,
                    vehicle = vehicle,
                    data = refRelation
                ).also { adapter ->
                    relationAdapter = adapter
                    adapter.setOnItemChildClickListener { _, view, position ->
                        val relation = adapter.getItem(position)
                        // Relation id of the current actual user
                        var relationOld = ""
                        vehicle?.relationList?.forEach {
                            if (it.actualUser == "1" && it.id != null) {
                                relationOld = it.id.toString()
                            }
                        }
                        when(view.id) {
                            R.id.iv_set_user -> {
                                // Nothing happens when the user is not the owner or taps the
                                // relation that is already the actual user.
                                if (isOwner && relation.actualUser != "1") {
                                    showTipDialog(
                                        tip = "实际使用人更改后，将自动获得车主会员等级及对应权益",
                                        title = "是否确定更改实际使用人?"
                                    ) {
                                        changeActual(relationOld, relation.id.toString())
                                    }
                                }
                            }
                            R.id.iv_manage -> {
                                val intent =
                                    Intent(requireActivity(), GRVehiclePermissionActivity::class.java)
                                intent.putExtra("relationId", relation.id.toString())
                                intent.putExtra("vehicle", vehicle as Serializable?)
                                startActivity(intent)
                            }
                            R.id.iv_delete -> {
                                // An owner relation needs the separate deletion activity, and its
                                // result comes back through request code 927. Any other relation
                                // is deleted here straight after the confirm dialog.
                                showDeleteDialog(relation.owner == "1") {
                                    if (relation.owner == "1") {
                                        val intent = Intent(requireActivity(), GRDeleteVehicleActivity::class.java)
                                        intent.putExtra("relationId", relation.id?.toString())
                                        intent.putExtra("phone", vehicle?.ownerMobile)
                                        this@GRVehicleDetailFragment.startActivityForResult(intent, 927)
                                    } else {
                                        deleteRelation(relation.id.toString())
                                    }
                                }
                            }
                        }
                    }
                    adapter
                }.also {
                    // Inside run, this name is the RecyclerView's own adapter property, so the
                    // line attaches the adapter built above to the list.
                    adapter = it
                }
            }
        }
        // Statuses "0", "2" and "3" go to the read-only list. Any other status, "1" included, is
        // left out.
        val refRelationNot = vehicle?.relationList?.filter {
            it.auditStatus == "0" || it.auditStatus == "2" || it.auditStatus == "3"
        }
        binding.llRelationNot.visibility = View.GONE
        if (!refRelationNot.isNullOrEmpty()) {
            binding.llRelationNot.visibility = View.VISIBLE
            binding.rvRelationNot.run {
                setNestedScrollingEnabled(false)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = GRRelationNotAdapter(
                    data = refRelationNot
                )
            }
        }
        binding.tvAddVehicle.setOnClickListener {
            viewClick("邀请成员")
            val intent =
                Intent(requireActivity(), GRAddUserBindActivity::class.java)
            intent.putExtra("certId", vehicle?.certId)
            // Request code 9081 has no special branch in onActivityResult; like 725, an OK result
            // only triggers the list refresh.
            startActivityForResult(intent, 9081)
        }
        binding.tvApproval.setOnClickListener {
            viewClick("重新认证")
            val intent = Intent(requireActivity(), GRAddVehicleActivity::class.java)
            intent.putExtra("oldCertId", vehicle?.certId)
            startActivityForResult(intent, 725)
        }
        binding.tvRuleTip.setOnClickListener {
            showTipDialog(
                tip = "1. 成为实际使用人，您将获得更多线下活动参与、机会；\n" +
                        "2. 成为实际使用人，您将升级为车主会员等级；\n" +
                        "3. 成为实际使用人，您将有机会获得更多积分折抵权益。",
                title = "如何成为实际使用人？",
                twoBtn = false
            )
        }
        return binding.root
    }

    /**
     * Forwards the button name to the host activity. It is ignored when the host is some other
     * activity.
     */
    fun viewClick(btnName: String) {
        (activity as? GRVehicleActivity)?.viewClick(btnName)
    }

    /**
     * On success only the local adapter is told about the new actual user. The vehicle list is not
     * re-queried, so vehicle.relationList keeps its old actualUser flags.
     */
    fun changeActual(relationOld: String, relationNew: String) {
        GRRequest.getInstance().changeVehicleUser(
            this,
            relationIdOld = relationOld,
            relationIdNew = relationNew
        ) {
            relationAdapter?.changeActualUser(relationNew)
        }
    }

    fun deleteRelation(relation: String) {
        // The request body is a JSON object with a single relationId field.
        GRRequest.getInstance().deleteVehicleV2(this, GsonUtils.toJson(
            mapOf(
                "relationId" to relation
            )
        )) {
            if (it) {
                // The main-vehicle flag is set before the refresh, so any code that reads
                // GRInstance.onMainVehicleChanged after the refresh already sees it.
                if (vehicle?.defaultVehicle == 1) {
                    GRInstance.onMainVehicleChanged = true
                }
                (activity as? GRVehicleActivity)?.queryVehicleList(vehicle?.certId)
            }
        }
    }

    /**
     * Reached only from the icon of an approved, non-main vehicle.
     */
    private fun setDefaultVehicle() {
        GRRequest.getInstance().setDefaultVehicle(
            this,
            vehicle?.certId.toString()
        ) {
            if (it) {
                // The local copy is updated before the listener is notified and the list is
                // re-queried.
                vehicle?.defaultVehicle = 1
                GRInstance.grListener?.onMainVehicleChange(vehicle?.vehicle)
                (activity as? GRVehicleActivity)?.queryVehicleList(vehicle?.certId)
            }
        }
    }

    /**
     * The callback runs only after the user has ticked the acknowledgement box and pressed OK.
     * Cancel dismisses the dialog without calling it.
     */
    private fun showDeleteDialog(isDeleteOwner: Boolean, callback: (() -> Unit)? = null) {
        // Captured by the click lambda, so its state lives as long as this one dialog. Each new
        // dialog starts unticked.
        var check = false
        val binding = LayoutGrDeleteVehicleTipBinding.inflate(layoutInflater)
        // The owner gets the longer numbered warning, while any other relation gets a one-line
        // notice.
        if (isDeleteOwner) {
            binding.tvContent.text = "1、您的主账号及被授权账号都将无法继续使用车辆网服务。\n" +
                    "2、如您当前有正在进行中的服务（例：服务问询），可能将无法继续服务。\n" +
                    "3、如您处于车联网服务收费期间，建议您联系呼叫中心400-000-0000进行解约操作。\n" +
                    "4、解绑后，GR Home将无法再继续提供车主权益服务。"
        } else {
            binding.tvContent.text = "被授权账号都将无法继续使用车辆网服务"
        }

        DialogPlus.newDialog(requireContext())
            .setContentHolder(ViewHolder(binding.root))
            .setGravity(Gravity.CENTER)
            .setMargin(ConvertUtils.dp2px(20f), 0, ConvertUtils.dp2px(20f), 0)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener { dialog, view ->
                when(view.id) {
                    // The row and the icon both toggle the box, so a tap anywhere on the row
                    // counts.
                    R.id.ll_check, R.id.iv_check -> {
                        check = !check
                        if (check) {
                            binding.ivCheck.setImageResource(R.mipmap.ic_checkbox_gr)
                        } else {
                            binding.ivCheck.setImageResource(R.mipmap.ic_uncheckbox_gr)
                        }
                    }
                    R.id.btn_cancel -> dialog.dismiss()
                    R.id.btn_ok -> {
                        if (check) {
                            dialog.dismiss()
                            callback?.invoke()
                        } else {
                            ToastUtils.showShort("请勾选我已了解上述内容")
                        }
                    }
                }
            }
            .create()
            .also { dialog ->
                dialog.show()
            }
    }

    /**
     * Shared by the confirmation prompts and the rule explanation. The callback fires only on OK,
     * after the dialog closes.
     */
    fun showTipDialog(tip: String, title: String? = null, twoBtn: Boolean = true, callback: (() -> Unit)? = null) {
        val binding = LayoutGrCommonTipBinding.inflate(layoutInflater)
        binding.tvContent.text = tip
        // In the one-button form, OK and its divider are hidden, so only cancel remains to close
        // the dialog.
        if (!twoBtn) {
            binding.btnOk.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
        }
        // A null or empty title hides the title view instead of showing a blank line.
        title?.takeIf { it.isNotEmpty() }?.let {
            binding.tvTitle.text = it
        } ?: kotlin.run {
            binding.tvTitle.visibility = View.GONE
        }
        DialogPlus.newDialog(requireContext())
            .setContentHolder(ViewHolder(binding.root))
            .setGravity(Gravity.CENTER)
            .setMargin(ConvertUtils.dp2px(20f), 0, ConvertUtils.dp2px(20f), 0)
            .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnClickListener { dialog, view ->
                when(view.id) {
                    R.id.btn_cancel -> dialog.dismiss()
                    R.id.btn_ok -> {
                        dialog.dismiss()
                        callback?.invoke()
                    }
                }
            }
            .create()
            .also { dialog ->
                dialog.show()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result refreshes the list, whatever the request code. Cancelled or failed results
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Code 927 comes from the owner deletion flow. Removing the main vehicle's owner
            // relation marks the main vehicle as changed.
            if (requestCode == 927) {
                if (vehicle?.defaultVehicle == 1) {
                    GRInstance.onMainVehicleChanged = true
                }
            }
            (activity as? GRVehicleActivity)?.queryVehicleList(vehicle?.certId)
        }
    }
}
