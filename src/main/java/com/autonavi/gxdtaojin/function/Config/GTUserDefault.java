/*
 * Keeps one process-wide key-value map and saves it with Java serialization to config.plist in the
 * app's files directory. The constructor writes an empty HashMap to that file when it is absent,
 * then loads the file, so the first standardUserDefaults call reads from disk. put and get change
 * only the in-memory map; nothing reaches disk until commit rewrites the whole map.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设置类
 *
 */

public class GTUserDefault {
	private static final String CONFIG_FILE_NAME = "config.plist"; // 配置文件
	private static GTUserDefault instance = null; //单例

	private ConcurrentHashMap dataMap; // 数据源

	//关闭流
	private void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				// Close failures are swallowed so cleanup in the finally blocks never throws.
				closeable.close();
			} catch (Exception ignored) {
			}
		}
	}

	//获取文件路径
	private String getConfigFilePath() {
		return CPApplication.getmContext().getFilesDir().getAbsolutePath() + File.separator + CONFIG_FILE_NAME;
	}

	private GTUserDefault() {
		dataMap = new ConcurrentHashMap();
		createConfigFile();

		try {
			loadConfigFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//创建配置文件
	private void createConfigFile() {
		ObjectOutputStream oos = null;
		try {
			String path = getConfigFilePath();
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
				HashMap tmp = new HashMap();
				oos = new ObjectOutputStream(new FileOutputStream(file));
				oos.writeObject(tmp);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(oos);
		}
	}

	//加载配置文件的内容
	private void loadConfigFile() throws IOException {
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		// Any read failure, including an unreadable or empty file, is printed and leaves dataMap
		// as the empty map built in the constructor.
		try {
			String path = getConfigFilePath();
			fis = new FileInputStream(path);
			ois = new ObjectInputStream(fis);
			Object data = ois.readObject();
			// 文件中可能是 HashMap（新建时）或 ConcurrentHashMap（提交后）
			if (data instanceof Map) {
				dataMap = new ConcurrentHashMap((Map) data);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(ois);
			closeQuietly(fis);
		}
	}

	// 获取实例
	public synchronized static GTUserDefault standardUserDefaults() {
		// The method is synchronized so concurrent first calls build only one instance.
		if (instance == null) {
			instance = new GTUserDefault();
		}
		return instance;
	}

	//持久执行
	public void commit() {
		String path = getConfigFilePath();
		ObjectOutputStream oos = null;
		try {
			File file = new File(path);
			// Each commit truncates and rewrites the file. Every stored value must be
			// serializable, or the write fails with an IOException that is only printed.
			oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(dataMap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(oos);
		}
	}

	//根据key获取值
	public Object get(String key) {
		return dataMap.get(key);
	}

	// 设置值
	public GTUserDefault put(String key, Object value) {
		// ConcurrentHashMap rejects null values, so a null value removes an existing key and is
		// ignored for an absent one.
		if (dataMap.containsKey(key)) {
			if (value == null) {
				dataMap.remove(key);
			} else {
				dataMap.put(key, value);
			}
		} else {
			if (value != null) {
				dataMap.put(key, value);
			}
		}

		// Returning this lets puts be chained before commit.
		return this;
	}
}
