/*
 * initPageData starts three independent requests, and each answer fills its own LiveData in
 * whatever order they arrive. The user info and vehicle callbacks use postValue, so they may run
 * off the main thread. The unread count is fetched on the io scheduler and observed on the main
 * thread, so it sets the value directly. The activity passed in must also be a LifecycleOwner, or
 * the cast throws.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.R
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.VehicleInfoResp
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.base.ErrorGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.CallbackGr
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.RetrofitManagerGr
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.service.RequestJson
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.RetrofitHelp
import com.vellavio.grsdk.network.GRRequest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * State of the my-info tab: the member's name and avatar (the GR member info), the car-list icon
 * (the member has vehicles or not), the unread dot of the message centre (the push service's
 * unread count) and the GR errors the tab shows.
 */
class MyInfoViewmodel(application: Application) : AndroidViewModel(application) {

    val msgUnread = MutableLiveData<Boolean>()
    val avatar = MutableLiveData<String?>()
    val userName = MutableLiveData<String>()
    val carListBgRes = MutableLiveData<Int>()
    /**
     * Only the vehicle-info call reports here; failures of the user info and the unread count
     * don't reach it.
     */
    val errorAppear = MutableLiveData<ErrorGr>()

    fun initPageData(activity: Activity) {
        GRRequest.instance.getUserInfo(activity as LifecycleOwner) { info ->
            info ?: return@getUserInfo
            avatar.postValue(info.wechatImg)
            // Nickname first, then phone: a null nickname with phone "138…" shows the phone; both
            // null shows "".
            userName.postValue(info.customerNickname ?: info.customerTel ?: "")
        }
        RetrofitManagerGr.grApi.getVehicleInfo(AppMain.A_TOKEN).enqueue(object : CallbackGr<VehicleInfoResp>() {
            override fun success(resp: VehicleInfoResp?) {
                // The "== true" turns a null resp, data or list into false, so a missing answer
                // shows the no-vehicle icon.
                val hasVehicle = resp?.data?.vehicleInfo?.isNotEmpty() == true
                carListBgRes.postValue(if (hasVehicle) R.drawable.screens_my_info_car_list else R.drawable.screens_my_info_car_list_none)
            }

            override fun failure(e: ErrorGr) {
                errorAppear.postValue(e)
            }
        })
        RetrofitHelp.getRequestApi().getUnreadMsgCount(RequestJson.getGuid(), RequestJson.getHeader(activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                val num = bean?.infoNum
                // isNumber is checked before toInt, so a non-numeric count never reaches it; code
                // matching with infoNum "3" gives true, and "0", "abc" or null give false, as does
                // any error in the stream.
                msgUnread.value = bean?.code == RequestJson.unreadCountResult && num != null && MvUtils.isNumber(num) && num.toInt() > 0
            }, { msgUnread.value = false })
    }
}
