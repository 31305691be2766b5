package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

/**
 * Answer of the login-background service (99006): the picture to show behind the login screen
 * and its colour mark ("1" light text on a dark picture, else dark text).
 */
public class LoginBacBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String jpgDownloadUrl;
        private String colorMark;

        public String getJpgDownloadUrl() {
            return jpgDownloadUrl;
        }

        public String getColorMark() {
            return colorMark;
        }
    }
}
