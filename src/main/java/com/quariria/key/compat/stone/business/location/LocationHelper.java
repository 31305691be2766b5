package com.quariria.key.compat.stone.business.location;

public class LocationHelper {
}
