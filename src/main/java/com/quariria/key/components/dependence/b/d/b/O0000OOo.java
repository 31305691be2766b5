package com.quariria.key.components.dependence.b.d.b;

import com.quariria.key.components.dependence.b.d.c.O00000o0;

public abstract class O0000OOo {
    public abstract void O000000o(int state, int errorCode, byte[] otaData);
    public abstract void O00000oO(com.quariria.key.components.dependence.b.d.a.O00000o0 exception);
}
