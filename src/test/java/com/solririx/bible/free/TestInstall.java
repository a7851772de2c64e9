package com.solririx.bible.free;

import java.io.File;

/**
 * The install step that Android does and Robolectric doesn't: the app's code keeps its databases
 * in /data/data/<package>/databases/, whose parent Android creates on install. Each call starts
 * from a fresh, empty /data/data/<package>/, so the app copies its bundled database itself.
 */
public final class TestInstall {

	public static final String DATA_DIR = "/data/data/com.solririx.bible.free/";

	private TestInstall() {
	}

	public static void fresh() {
		delete(new File(DATA_DIR));
		new File(DATA_DIR).mkdirs();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
