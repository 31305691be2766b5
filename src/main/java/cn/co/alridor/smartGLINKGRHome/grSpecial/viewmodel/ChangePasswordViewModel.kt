package cn.co.alridor.smartGLINKGRHome.grSpecial.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.co.alridor.smartGLINKGRHome.R

/**
 * State of the change-password screen: which proof the member gives (SMS code or old password),
 * the input block that shows for it and the texts of the switch between the two.
 */
class ChangePasswordViewModel(application: Application) : AndroidViewModel(application) {

    enum class VerifyType { MsgCode, OldPwd }

    val isVfBlockShow = MutableLiveData<Boolean>()
    val isOldPwdBlock = MutableLiveData<Boolean>()
    val textSwitchTitle = MutableLiveData<String>()
    val textSwitchClicker = MutableLiveData<String>()

    val verifyType: VerifyType
        get() = if (verifyTypeIsOldPwd) VerifyType.OldPwd else VerifyType.MsgCode

    var verifyTypeIsOldPwd: Boolean = false
        set(value) {
            field = value
            val res = getApplication<Application>().resources
            isVfBlockShow.value = !value
            isOldPwdBlock.value = value
            textSwitchTitle.value = res.getString(if (value) R.string.text_change_pwd_by_old_pwd else R.string.text_change_pwd_by_code)
            textSwitchClicker.value = res.getString(if (value) R.string.text_change_pwd_use_code else R.string.text_change_pwd_use_old_pwd)
        }
}
