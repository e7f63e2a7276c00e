package com.fw315.chinazhi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
