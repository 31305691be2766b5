package com.quariria.key.ble.bean;

/** A request that is sent again, under its resend manager, while no answer arrives. */
public interface IResendProtocol {
    BleResendManager getResendManager();
}
