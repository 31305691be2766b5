package com.quariria.security.storage;

public class DeviceIdProvider {
}
