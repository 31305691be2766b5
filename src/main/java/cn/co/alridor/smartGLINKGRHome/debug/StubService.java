package cn.co.alridor.smartGLINKGRHome.debug;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoService;

/**
 * StubControl's service table (StubService.xml): the same SERVICEKEY file that GbmoService reads
 * and writes, kept apart from the live one.
 */
public class StubService extends GbmoService {
}
