/*
 * Implements GRSDKListener for tests, appending a tag for each callback and keeping the values of
 * the latest call of each kind.
 */
package com.vellavio.grsdk;

import com.vellavio.grsdk.entity.GRVehicle;

import java.util.ArrayList;
import java.util.List;

/** The host app's side of GRSDKListener, recording each callback. */
final class RecordingListener implements GRSDKListener {
    /**
     * Tags in call order ("token", "info", "relogin", "phone", "vehicle"); a test awaits a tag's
     * presence, for example "relogin" after a failed renewal.
     */
    final List<String> calls = new ArrayList<>();
    String aToken, phone, nickName, avatarUrl;
    GRVehicle mainVehicle;

    @Override
    public void onTokenChange(String aToken) {
        calls.add("token");
        this.aToken = aToken;
    }

    @Override
    public void onPersonalInfoChange(String nickName, String avatarUrl) {
        calls.add("info");
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    @Override
    public void onNeedReLogin() {
        calls.add("relogin");
    }

    @Override
    public void onBindPhoneChange(String phone) {
        calls.add("phone");
        this.phone = phone;
    }

    @Override
    public void onMainVehicleChange(GRVehicle vehicle) {
        calls.add("vehicle");
        mainVehicle = vehicle;
    }
}
