package com.quariria.key.components.dependence.b.d.c;

public class O00000o0 {
}
