package com.common;

/**
 * App-wide flags kept for the life of the process.
 */
public class Constants {

    public static boolean isFirstTimeOnHome = true;
    public static int adCount = 0;
    public static boolean shouldShowAd = true;
    public static int adShown = 0;
}
