// Stand-in for androidx.core.util.TypedValueCompat (androidx.core 1.12+), written from this project's
// caller (cn.co.alridor.smartGLINK.common.main.Utils.kt). The build pins androidx.core 1.6.0, whose
// resources link against the API 29 framework; the newer core that holds this class does not.
package androidx.core.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class TypedValueCompat {
    private TypedValueCompat() {
    }

    public static float dpToPx(float dpValue, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics);
    }
}
