/*
 * Carries a Bluetooth LE device's name and signal strength between Android components as a
 * Parcelable. CREATOR rebuilds it through the protected Parcel constructor, which must read the
 * fields in the same order that writeToParcel writes them.
 */
package com.quariria.key.business.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuaririaBleDevice implements Parcelable {
  public static final Parcelable.Creator<QuaririaBleDevice> CREATOR = new Parcelable.Creator<QuaririaBleDevice>() {
    @Override
    public final QuaririaBleDevice createFromParcel(Parcel parcel) {
      return new QuaririaBleDevice(parcel);
    }

    @Override
    public final QuaririaBleDevice[] newArray(int size) {
      return new QuaririaBleDevice[size];
    }
  };
  private String name;
  private int    RSSI;

  public QuaririaBleDevice() {
  }

  /**
   * Reads name first, then RSSI. Changing this order, or the order in writeToParcel, makes the
   * restored object wrong.
   */
  protected QuaririaBleDevice(Parcel parcel) {
    name = parcel.readString();
    RSSI = parcel.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getBleName() {
    return name;
  }

  public int getBleRssi() {
    return RSSI;
  }

  public void setBleName(String name) {
    this.name = name;
  }

  public void setBleRssi(int rssi) {
    RSSI = rssi;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(name);
    parcel.writeInt(RSSI);
  }
}
