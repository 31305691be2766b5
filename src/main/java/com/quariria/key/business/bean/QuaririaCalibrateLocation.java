package com.quariria.key.business.bean;

public class QuaririaCalibrateLocation {
}
