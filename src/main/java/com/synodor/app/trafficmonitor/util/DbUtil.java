package com.synodor.app.trafficmonitor.util;

/** Storage errors of the traffic journal. */
public final class DbUtil {
    private DbUtil() {
    }

    public static class DbException extends Exception {
        public DbException(Throwable cause) {
            super(cause);
        }
    }
}
