package jp.co.melneren.skcsdk;

/**
 * Resource class for Android library projects
 */
public final class R {

    private R() {
        /* do nothing */
    }


    public static final class string {

        private string() {
            /* do nothing */
        }

        public static final int app_name = 0x7f1100a5;

    }

    public static final class style {

        private style() {
            /* do nothing */
        }

        public static final int ActivityTranslucent = 0x7f120000;

        public static final int AlertDialogStyle = 0x7f120003;

    }
}
