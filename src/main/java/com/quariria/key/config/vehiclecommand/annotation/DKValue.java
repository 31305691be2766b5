package com.quariria.key.config.vehiclecommand.annotation;

public class DKValue {
}
