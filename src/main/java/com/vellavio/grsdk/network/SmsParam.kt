/*
 * SMS code payload in which length defaults to 4 and validTime to 300 unless given.
 */
package com.vellavio.grsdk.network

data class SmsParam(var mobile: String,var type:String ,var length: Int? = 4,var validTime: Int? = 300)
