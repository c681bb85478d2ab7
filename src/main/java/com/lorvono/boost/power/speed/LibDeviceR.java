package com.lorvono.boost.power.speed;

/**
 * The app's resources that the keep-alive service needs: its name, its sync account type and its
 * launcher icon.
 */
public final class LibDeviceR {
    private LibDeviceR() {
    }

    public static final class string {
        public static final int app_name = R.string.app_name;
        public static final int sync_account_type = R.string.sync_account_type;
    }

    public static final class mipmap {
        public static final int ic_launcher = R.mipmap.ic_launcher;
    }
}
