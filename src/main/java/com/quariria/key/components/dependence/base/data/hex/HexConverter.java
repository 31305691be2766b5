package com.quariria.key.components.dependence.base.data.hex;

public class HexConverter {
}
