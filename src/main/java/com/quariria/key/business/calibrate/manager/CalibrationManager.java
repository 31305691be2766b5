package com.quariria.key.business.calibrate.manager;

public class CalibrationManager {
}
