package com.quariria.key.util.encoders;

public class Hex {
}
