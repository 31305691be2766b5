package cn.co.alridor.smartGLINKGRHome.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.R
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityMyInfoBinding
import cn.co.alridor.smartGLINKGRHome.form.FormItem
import cn.co.alridor.smartGLINKGRHome.grSpecial.GRSdkManager
import cn.co.alridor.smartGLINKGRHome.grSpecial.ui.base.BaseGrFormActivity
import cn.co.alridor.smartGLINKGRHome.grSpecial.ui.view.CustomerDialog
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.LoginSteps
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.TabBarHelper
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.bindClickTo
import cn.co.alridor.smartGLINKGRHome.grSpecial.viewmodel.MyInfoViewmodel
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ClickBackBtnHelp
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils
import cn.co.alridor.smartGLINKGRHome.util.DialogHint
import cn.co.alridor.smartGLINKGRHome.util.DkHelp
import cn.co.alridor.smartGLINKGRHome.util.Utils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.module.communication.ModuleCall
import kotlin.LazyThreadSafetyMode
import org.piwik.sdk.extra.TrackHelper

class MyInfoActivity : BaseGrFormActivity<ActivityMyInfoBinding>("my_info") {

    /**
     * The ViewModel is built straight from the factory, not from a ViewModelProvider bound to this
     * activity, so each activity instance gets a new one.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MyInfoViewmodel::class.java)
    }

    override fun initView() {
        TabBarHelper.activeTab = TabBarHelper.AppTab.MyInfo
        TabBarHelper.setTabMenuBar(findViewById<ViewGroup>(R.id.RelativeLayoutForm)!!, this)

        bindClickTo(mBinding.ivMsgCenter)
        bindClickTo(mBinding.ivAvatar)
        bindClickTo(mBinding.ivCarList)
        bindClickTo(mBinding.ivDk)
        bindClickTo(mBinding.ivSetting)
        bindClickTo(mBinding.ivCustomer)


        // Observe whether there are unread messages
        viewModel.msgUnread.observe(this) {
            mBinding.ivUnread.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Observe the avatar
        viewModel.avatar.observe(this) { url ->
            if (!TextUtils.isEmpty(url)) {
                // A null or empty URL keeps whatever image is already shown.
                Glide.with(mThis).load(url)
                    .into(mBinding.ivAvatar)
            }
        }

        // Observe the user name
        viewModel.userName.observe(this) {
            mBinding.tvUserName.text = it
        }

        // Observe the vehicle icon
        viewModel.carListBgRes.observe(this) {
            mBinding.ivCarList.setImageResource(it)
        }

        // Observe error prompts
        viewModel.errorAppear.observe(this) {
            DialogHint.showPromptDialog(mThis, null, it.centerCode)
        }

        // Initialise page data and tips
        viewModel.initPageData(mThis)

        // Register network listener
        NetworkUtils.registerNetworkStatusChangedListener(object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {}
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                // On reconnect, the page is reloaded only if the login check and the auto-login
                // both report true. A null result counts as failure.
                LoginSteps.checkLoginStatus(mThis) { isLogin, login ->
                    if (isLogin == true) {
                        LoginSteps.autoLogin(login, mThis) { result ->
                            if (result == true) viewModel.initPageData(mThis)
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The shared tab bar is set again on each resume, since other screens may have changed the
        // active tab.
        TabBarHelper.activeTab = TabBarHelper.AppTab.MyInfo
        TabBarHelper.setTabMenuBar(findViewById<ViewGroup>(R.id.RelativeLayoutForm)!!, this)

        // Initialise page data and tips
        viewModel.initPageData(mThis)
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is cleared once the page comes back to the foreground.
        if (AppMain.getInstance().openActivityIsStart) {
            AppMain.getInstance().openActivityIsStart = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When isContinueClick() is true, the back time is recorded, a toast is shown and the page
        // counter drops by one. Otherwise all activities are closed.
        if (ClickBackBtnHelp.isContinueClick()) {
            ClickBackBtnHelp.setLastClickBackTime()
            Toast.makeText(this, "再次返回退出APP", Toast.LENGTH_LONG).show()
            AppMain.getInstance().clickNumMenuListPage = AppMain.getInstance().clickNumMenuListPage - 1
        } else {
            closeActivities()
        }
        // This always returns true, so back never reaches super and the default finish never runs.
        return true
    }

    override fun onClick(v: View) {
        // An ongoing operation blocks every click, including the no-network dialog.
        if (isProcessing) {
            return
        }
        // When offline, every button except the digital key stops at the no-network dialog. The
        // digital key goes on to its offline path below.
        if (!MvUtils.checkNetState(mThis)) {
            // No network: the digital key is handled specially
            if (v != mBinding.ivDk) {
                // Tell the user there is no network
                DialogHint.showTipsDialogConfirmBtn(
                    mThis, null, "NONETWORK", resources.getString(R.string.text_nonetwork)
                )
                return
            }
        }
        // Fast-click check must come after super
        super.onClick(v)
        // A click rejected here has already passed through super.onClick.
        if (!Utils.isClickAllowed500Ms()) {
            return
        }
        if (v == mBinding.ivMsgCenter) {
            val formItem = FormItem("message_center")
            ActivityFactory.getInstance().prepareNextFormParams(formItem)
            gotoNextForm(formItem)
        } else if (v == mBinding.ivAvatar) {
            GRSdkManager.openPersonalProfile()
        } else if (v == mBinding.ivCarList) {
            GRSdkManager.openVehicleListActivity()
        } else if (v == mBinding.ivDk) {
            // The network state is checked again because the digital key also reaches this point
            // when offline.
            if (MvUtils.checkNetState(mThis)) {
                ModuleCall.openActivity(mThis, "com.dk.home", Bundle())
            } else {
                // Digital key opened without network is handled specially

                DkHelp.DkLoingIn(AppMain.A_TOKEN)

                // Tracking runs only when onOff is exactly "1".
                if (AppMain.onOff == "1") {
                    val paths = "/shuziyaoshi(wucheyonghu)"
                    val path = AppMain.getPiwikPath(paths)
                    TrackHelper.track().screen(path).title("shuziyaoshi(wucheyonghu)")
                        .dimension(2, "shuziyaoshi(wucheyonghu)")
                        .with(tracker)
                }

                // If the offline open fails, the error is only printed and the tap does nothing.
                try {
                    val bundle = Bundle()
                    ModuleCall.openActivity(mThis, "com.dk.home", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (v == mBinding.ivSetting) {
            if (AppMain.onOff == "1") {
                val paths = "/wo/shezhi"
                val path = AppMain.getPiwikPath(paths)
                TrackHelper.track().screen(path).title("shezhi")
                    .dimension(2, "shezhi")
                    .with(tracker)
            }
            val formItem = FormItem("my_setting")
            ActivityFactory.getInstance().prepareNextFormParams(formItem)
            gotoNextForm(formItem)
        } else if (v == mBinding.ivCustomer) {
            val dla = CustomerDialog(mThis)
            dla.show()
        }
    }
}
