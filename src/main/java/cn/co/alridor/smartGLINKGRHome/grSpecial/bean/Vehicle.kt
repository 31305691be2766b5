/*
 * Mutable vehicle record made of non-null String fields with defaults, plus two Int fields,
 * connect and authorizationRelationship, that both start at -1 until assigned.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

class Vehicle {
    var vin:String=""
    // 车联网状态
    var connect = -1
    //  关联关系
    var authorizationRelationship=-1
    //车牌信息
    var numberPlate:String=""
    var defaultVehicle:String=""
     //车档
    var frameDivision:String=""
    //车架号
    var frameNo:String=""
    var carNameCd:String=""
    var carName:String=""
    var dpccartyp:String=""
    var dcmserial:String=""
   //规则
    var rules:String=""
    var ownersId:String=""
    var enterpriseId:String=""
}
