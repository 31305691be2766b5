package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.granted;

import cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.VehicleHomeFragment;

/**
 * The home tab of a secondary-card (24-hour guard card) user, which VehicleHomeActivity shows
 * in place of VehicleHomeFragment: the same vehicle home, for the vehicle the card grants.
 */
public class VehicleHomeAuthorized24Fragment extends VehicleHomeFragment {
}
