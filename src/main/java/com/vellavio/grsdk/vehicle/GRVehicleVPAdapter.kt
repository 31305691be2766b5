/*
 * Pages a ViewPager2 with one detail fragment per vehicle, or a single add-vehicle fragment when
 * the list is empty.
 */
package com.vellavio.grsdk.vehicle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vellavio.grsdk.entity.GRVehicleEntity

class GRVehicleVPAdapter(fragmentActivity: FragmentActivity, private var vehicleList: List<GRVehicleEntity>) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * An empty list still yields one page, for the add-vehicle placeholder.
     */
    override fun getItemCount(): Int = if (vehicleList.isNotEmpty()) vehicleList.size else 1

    override fun createFragment(position: Int): Fragment {
        return if (vehicleList.isEmpty()) {
            GRBeforeAddVehicleFragment.newInstance()
        } else {
            // The flags mark the first and last page; with 3 vehicles, position 2 gets false,
            // true.
            GRVehicleDetailFragment.newInstance(
                vehicleList[position],
                position == 0,
                position == vehicleList.size - 1
            )
        }
    }

    override fun getItemId(position: Int): Long {
        // Stable id from `carId`, or the entity's hash when it is null; the placeholder uses -1.
        return if (vehicleList.isEmpty()) -1 else vehicleList[position].run { (carId ?: hashCode()).toLong() }
    }

}
