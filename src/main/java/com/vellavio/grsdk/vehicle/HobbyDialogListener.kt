package com.vellavio.grsdk.vehicle

/**
 * The selection is passed as a set, so each chosen hobby appears once.
 */
interface HobbyDialogListener {

    /**
     * 选择了爱好后回调此方法
     *
     * @param hobby 爱好，多选
     */
    fun onHobbySelected(hobby: Set<Int>?)

}
