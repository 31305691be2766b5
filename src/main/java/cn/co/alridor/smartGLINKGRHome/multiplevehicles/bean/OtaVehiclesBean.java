/*
 * Holds an OTA type and a reservation id for one vehicle entry of a notice. It implements
 * Observable, but neither setter calls notifyChange, so registered callbacks are stored and never
 * fired.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

public class OtaVehiclesBean implements Observable {

    private String otaType; //ota类型
    private String reservationId;//预约Id

    /**
     * Holds callbacks added and removed through the two Observable methods.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    public String getOtaType() {
        return otaType;
    }

    public void setOtaType(String otaType) {
        this.otaType = otaType;
    }

    public String getReservationId() {
        return reservationId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }


    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
