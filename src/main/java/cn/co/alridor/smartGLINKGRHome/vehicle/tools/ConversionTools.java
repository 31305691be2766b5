package cn.co.alridor.smartGLINKGRHome.vehicle.tools;

/**
 * Model-year checks of the vehicle screens.
 */
public class ConversionTools {

    /**
     * True for a DCM model year of 19 or later (the 19-model services: home screen, remote
     * control through G1001/G1008). A null, empty or non-numeric year is false.
     */
    public static boolean compareResult(String dcmModelYear) {
        if (dcmModelYear == null || "".equals(dcmModelYear)) {
            return false;
        }
        try {
            return Integer.parseInt(dcmModelYear.trim()) >= 19;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
