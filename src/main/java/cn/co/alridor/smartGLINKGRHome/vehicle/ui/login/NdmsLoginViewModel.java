/*
 * Login screen view model that adds no members to BaseViewModel.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.login;

import cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel.BaseViewModel;

public class NdmsLoginViewModel extends BaseViewModel {
}
