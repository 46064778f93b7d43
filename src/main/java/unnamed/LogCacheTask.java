/*
 * Builds a log file for one log type and date range in a background step, then records it in the
 * owning LogCache. runInBackground writes the file under a .logcache folder in the app's external
 * files directory and stores it in logFile. onFinished reads logFile, so it must come after; it
 * adds a LogEntry when the file exists and resets the owner's packing time to 0 in every case.
 */
package unnamed;

import java.io.File;
import java.util.Date;

/**
 * 后台打包线程
 * 
 */
public class LogCacheTask extends LogCache.LogTask {
	public final LogCache owner;
	public final Date startDate;
	public final Date endDate;
	public final int logType;
	public final String name;
	public final String tag;
	public final boolean zipped;

	public LogCacheTask(LogCache logCache, int logType, Date startDate,
			Date endDate, String name, String tag, boolean zipped) {
		logCache.super();
		this.owner = logCache;
		this.logType = logType;
		this.startDate = startDate;
		this.endDate = endDate;
		this.name = name;
		this.tag = tag;
		this.zipped = zipped;
	}

	public File logFile;

	@Override
	public void runInBackground() {
		// 检查SDCard是否存在
		if (!StorageUtils2.isStorageAvailable()) {
			return;
		}
		try {
			// 确保目录存在
			File dir = new File(LogCache.getContext(owner)
					.getExternalFilesDir(null) + "/.logcache");
			dir.mkdirs();
			// mkdirs returns false when the folder already exists, so the folder itself is checked
			// rather than that result.
			if (dir.isDirectory()) {
				LogFileWriter writer = new LogFileWriter();
				writer.setLogType(logType);
				logFile = writer
						.createLogFile(LogCache.getContext(owner),
								startDate, endDate, dir);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinished() {
		if (logFile != null && logFile.exists()) {
			// 将打包结果加入成员变量中
			LogCache.getLogEntries(owner).add(
					owner.new LogEntry(name, tag, logFile,
							zipped));
		}
		// 本次打包完毕
		LogCache.setPackingTime(owner, 0L);
	}

}
