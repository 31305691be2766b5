package cn.co.alridor.smartGLINKGRHome.debug;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoSignature;

/**
 * StubControl's signature (StubSignature.xml): passport and login type, stored the way
 * GbmoSignature stores the live ones.
 */
public class StubSignature extends GbmoSignature {
}
