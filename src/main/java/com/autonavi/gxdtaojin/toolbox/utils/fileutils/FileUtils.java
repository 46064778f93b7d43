package com.autonavi.gxdtaojin.toolbox.utils.fileutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copying and file-name helpers.
 */
public class FileUtils {

	/**
	 * The digits of the name, in order, e.g. "app_9827.apk" gives "9827".
	 */
	public static String findFileNums(String fileName) {
		return fileName == null ? "" : fileName.replaceAll("[^0-9]", "");
	}

	/**
	 * Copies from to to, creating to's folder; returns false when it fails.
	 */
	public static boolean copyFile(File from, File to) {
		File parent = to.getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			return false;
		}
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
