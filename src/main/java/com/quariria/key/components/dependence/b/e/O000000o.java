package com.quariria.key.components.dependence.b.e;

public class O000000o {
}
