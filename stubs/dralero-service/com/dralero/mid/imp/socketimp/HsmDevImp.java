// Stand-in for the terminal's device implementation HsmDevImp, written from DeviceFactory. The device is
// not rebuilt: this terminal has none, so the object exists only to be handed out and does nothing.
package com.dralero.mid.imp.socketimp;

import com.dralero.mid.inf.HsmDevInf;

public class HsmDevImp implements HsmDevInf {
}
