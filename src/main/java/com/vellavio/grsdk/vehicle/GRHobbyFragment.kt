/*
 * Shows the hobby entries passed to the constructor in a bottom sheet through GRHobbyAdapter,
 * built with false as its second argument. Confirm sends the layout's current selection to the
 * listener and then closes the sheet. Cancel only closes it.
 */
package com.vellavio.grsdk.vehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vellavio.grsdk.databinding.LayoutHobbyDialogBinding
import com.vellavio.grsdk.entity.HobbyEntity
import com.vellavio.grsdk.personal.GRHobbyAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both values live only in constructor fields. A caller must pass the listener here, because a
 * sheet built without one dismisses itself in onCreate.
 */
class GRHobbyFragment(val data: List<HobbyEntity>? = null, private val listener: HobbyDialogListener? = null) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore): the list and the listener are not
        // kept, so the sheet closes; the row opens it again.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding = LayoutHobbyDialogBinding.inflate(inflater, container, false)
        mBinding.tflHobbyDialog.adapter = GRHobbyAdapter(requireContext(), false, data)
        mBinding.tvCancel.setOnClickListener { this.dismiss() }
        // The selection is read from selectedList when Confirm is tapped and is delivered before
        // dismissing. With a null listener the tap just closes the sheet.
        mBinding.tvConfirm.setOnClickListener {
            listener?.onHobbySelected(mBinding.tflHobbyDialog.selectedList)
            this.dismiss()
        }
        return mBinding.root
    }

}
