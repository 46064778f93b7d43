package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Deleting the photos and folders the tasks leave behind, and a few file checks.
 */
public class FileUtil {

	private static final FileUtil INSTANCE = new FileUtil();

	public static FileUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * Deletes each file of a "|"-separated list of paths.
	 */
	public void deleteFile(String paths) {
		if (TextUtils.isEmpty(paths)) {
			return;
		}
		for (String path : paths.split("\\|")) {
			deleteSingleFile(path);
		}
	}

	public boolean deleteSingleFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = new File(path);
		return file.isFile() && file.delete();
	}

	public boolean isExistFile(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	/**
	 * Copies the app's databases to external storage, where they can be read off the device.
	 */
	public void copyDbFileToSdcard(Context context) {
		File dbDir = context.getDatabasePath("x").getParentFile();
		File[] files = dbDir == null ? null : dbDir.listFiles();
		if (files == null) {
			return;
		}
		File target = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + File.separator + "databases");
		if (!target.exists() && !target.mkdirs()) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				copy(file, new File(target, file.getName()));
			}
		}
	}

	private static void copy(File from, File to) {
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isExist(File file) {
		return file != null && file.exists();
	}

	/**
	 * Deletes everything inside the folder, keeping the folder itself.
	 */
	public static void delAllFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteDirectory(file);
		}
	}

	/**
	 * Deletes the folder with everything in it.
	 */
	public static void delFolder(String folderPath) {
		if (TextUtils.isEmpty(folderPath)) {
			return;
		}
		deleteDirectory(new File(folderPath));
	}

	/**
	 * Deletes a file, or a folder with everything in it.
	 */
	public static boolean deleteDirectory(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		return file.delete();
	}

	public static void deleteFileWithoutCheckReturnValue(File file) {
		deleteDirectory(file);
	}

	/**
	 * The file's MD5 as 32 lower-case hex digits, or null when it can't be read.
	 */
	public static String getFileMD5(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				digest.update(buffer, 0, n);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
