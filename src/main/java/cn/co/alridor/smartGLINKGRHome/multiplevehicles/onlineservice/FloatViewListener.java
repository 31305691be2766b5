package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import android.view.MotionEvent;

/**
 * What a FloatMagnetView tells its owner: a tap (with the touch that made it) and its removal
 * from the screen.
 */
public interface FloatViewListener {
    void onRemove(FloatMagnetView floatMagnetView);

    void onClick(MotionEvent event);
}
