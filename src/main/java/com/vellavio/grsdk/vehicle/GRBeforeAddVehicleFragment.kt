/*
 * Shows a background image and two choices that each open GRAddVehicleActivity: the phone row adds
 * the extra isPhoneType set to true, while the license row passes no extras.
 */
package com.vellavio.grsdk.vehicle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vellavio.grsdk.R
import com.vellavio.grsdk.databinding.FragmentGrBeforeAddVehicleBinding

/**
 * The type Gr before add vehicle fragment.
 */
internal class GRBeforeAddVehicleFragment : Fragment() {

    private lateinit var binding: FragmentGrBeforeAddVehicleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGrBeforeAddVehicleBinding.inflate(inflater, container, false)

        binding.ivBg.setImageResource(R.mipmap.bg_add_vehicel)

        binding.llPhone.setOnClickListener {
            Intent(activity, GRAddVehicleActivity::class.java).apply {
                putExtra("isPhoneType", true)
            }.also { startActivity(it) }
        }

        binding.llLicense.setOnClickListener { startActivity(Intent(requireActivity(), GRAddVehicleActivity::class.java)) }

        return binding.root
    }


    /**
     * newInstance gives the fragment an empty arguments Bundle; no keys are put into it.
     */
    companion object {
        fun newInstance() = GRBeforeAddVehicleFragment().apply {
            arguments = Bundle()
        }
    }
}
