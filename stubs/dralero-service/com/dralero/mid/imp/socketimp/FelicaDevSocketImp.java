// Stand-in for the terminal's device implementation FelicaDevSocketImp, written from DeviceFactory. The device is
// not rebuilt: this terminal has none, so the object exists only to be handed out and does nothing.
package com.dralero.mid.imp.socketimp;

import com.dralero.mid.inf.FelicaDevInf;

public class FelicaDevSocketImp implements FelicaDevInf {
}
