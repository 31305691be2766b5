/*
 * Connects the app to the GR SDK. initGR attaches the SDK and registers one listener. Token
 * changes go to AppMain. A main-vehicle change is copied into a Vehicle, turned into JSON,
 * Base64-encoded and sent through ConnectorDelegator.setDefaultCar, and any non-success reply is
 * shown as an error dialog. The remaining methods forward tokens, push settings and screen
 * launches to GRInstance unchanged.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial

import android.app.Application
import android.content.Context
import android.util.Base64

import cn.co.alridor.smartGLINKGRHome.AppMain
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.Vehicle
import cn.co.alridor.smartGLINKGRHome.grSpecial.net.retrofit.ConnectorDelegator
import cn.co.alridor.smartGLINKGRHome.util.DialogHint

import com.vellavio.grsdk.GRInstance
import com.vellavio.grsdk.GRSDKListener
import com.vellavio.grsdk.entity.GRVehicle
import com.google.gson.Gson

object GRSdkManager {

    @JvmStatic
    fun initGR(application:Application) {
        GRInstance.attach(application, false)
        GRInstance.setGRSDKListener(object: GRSDKListener{
            override fun onTokenChange(aToken:String?) {
                // The new token is saved as reported, null included.
                AppMain.saveAToken(aToken)
            }

            override fun onMainVehicleChange(vehicle: GRVehicle?) {
                // A null vehicle leaves vehicleBean null; Gson then writes "null", which is still
                // encoded and sent.
                val vehicleBean = vehicle?.let { vh ->
                    Vehicle().also { v ->
                        v.vin = vh.vin?: ""
                        // Absent numbers become -1 and absent text becomes an empty string, so
                        // each field copied here gets a non-null value.
                        v.connect = vh.connect?: -1
                        v.authorizationRelationship = vh.authorizationRelationship?: -1
                        v.numberPlate = vh.numberPlate?: ""
                        // defaultVehicle is kept as its toString() text, or as empty when absent.
                        v.defaultVehicle = vh.defaultVehicle?.toString()?: ""
                        v.frameDivision = vh.frameDivision?: ""
                        v.frameNo = vh.frameNo?: ""
                        v.carNameCd = vh.carNameCd?: ""
                        v.carName = vh.carName?: ""
                        v.dpccartyp = vh.dpccartyp?: ""
                        v.dcmserial = vh.dcmserial?: ""
                        v.rules = vh.rules?: ""
                        v.ownersId = vh.ownersId?: ""
                        v.enterpriseId = vh.enterpriseId?: ""
                    }
                }

                val json = Gson().toJson(vehicleBean)
                // Base64.DEFAULT wraps lines at 76 characters and ends with a newline.
                val base64 = Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)

                // The callback gets the server code: "0H1000" counts as success and shows nothing,
                // and any other code opens an error dialog.
                ConnectorDelegator.setDefaultCar(AppMain.getActivity(), base64){
                    if ("0H1000" != it){
                        // A null or empty code is replaced by "E99999": for example "" shows
                        // E99999, while "E12345" would be shown as is.
                        if (it == null || it == ""){
                            DialogHint.showDialogMVError(AppMain.getActivity() as Context, null,  "E99999")
                        }else{
                            DialogHint.showDialogMVError( AppMain.getActivity() as Context, null,  it)
                        }
                    }
                }

            }

            override fun onBindPhoneChange(phone: String?) {
            }

            override fun onNeedReLogin() {
            }

            override fun onPersonalInfoChange(nickName: String?, avatarUrl: String?) {
            }
        })
    }

    fun shareTokensToSdk(rToken: String?, aToken: String?){
        // The refresh token goes first, then the access token, and nulls are passed through.
        GRInstance.syncToken(rToken, aToken)
    }

    fun openPersonalProfile(){
        GRInstance.openPersonalInfoActivity()
    }

    fun openVehicleListActivity(){
        GRInstance.openVehicleListActivity()
    }

    /**
     * The push id is forwarded unchecked, and null is allowed.
     */
    fun setPushId(pushId: String?){
        GRInstance.setPushId(pushId)
    }

    fun setPushDeviceType(pushDeviceType: String?){
        GRInstance.setPushDeviceType(pushDeviceType)
    }

}
