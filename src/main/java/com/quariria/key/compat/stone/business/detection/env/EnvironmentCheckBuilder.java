package com.quariria.key.compat.stone.business.detection.env;

public class EnvironmentCheckBuilder {
}
