package com.renmera.network;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7F13006E;

        private string() {
        }
    }
}
