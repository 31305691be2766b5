/*
 * Wraps the BleInformationResponse from one exchange. ExchangeInfoBusiness leaves it null on every
 * failure path.
 */
package com.quariria.key.business.exchange.result;

import com.quariria.key.ble.bean.recv.BleInformationResponse;

public final class ExchangeInfoResult {
  private BleInformationResponse mResponse;

  public final BleInformationResponse getResponse() {
    return mResponse;
  }

  public final void setResponse(BleInformationResponse response) {
    mResponse = response;
  }
}
