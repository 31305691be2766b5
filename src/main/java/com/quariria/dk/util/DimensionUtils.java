package com.quariria.dk.util;

public class DimensionUtils {
}
