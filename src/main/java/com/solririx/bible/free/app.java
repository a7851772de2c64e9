package com.solririx.bible.free;

/**
 * The app's version name; SplashScreen stores it under "version" and treats a change as an update.
 */
public class app {
	public static final String VERSION = "1.0";
}
