package com.quariria.dk.util;

public class QuaririaPluginBleTools {
}
