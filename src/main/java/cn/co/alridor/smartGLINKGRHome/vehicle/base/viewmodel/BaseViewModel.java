/*
 * Parent for view models that can also observe a host's lifecycle events.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.base.viewmodel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel implements DefaultLifecycleObserver {

}
