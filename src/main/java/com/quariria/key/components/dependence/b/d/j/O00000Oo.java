package com.quariria.key.components.dependence.b.d.j;

public class O00000Oo {
}
