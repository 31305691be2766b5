/*
 * Wraps a list of Vehicle records, starting as an empty ArrayList so the list is never null.
 */
package cn.co.alridor.smartGLINKGRHome.grSpecial.bean

class VehicleInfoData {
    var vehicleInfo: List<Vehicle> =ArrayList()
}
