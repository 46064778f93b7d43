/*
 * Packs files from external storage into one zip archive. compressPaths resolves each given path
 * against the external storage root and keeps only the paths that exist. zipFiles then writes them
 * through addFileToZip, which recurses into directories and builds entry names from the folder
 * path. Any file of 10 MB or more is skipped without an entry.
 */
package unnamed;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {
  public final File zipFile;

  public ZipCompressor(String pathName) {
    zipFile = new File(pathName);
  }

  public final void addFileToZip(File file, ZipOutputStream zipOSs, String path) throws Exception {
    // Top-level items get no prefix. For example, a.txt at the top stays "a.txt", and inside
    // folder logs it becomes "logs" + File.separator + "a.txt".
    String newPath = path + (path.trim().length() == 0 ? "" : File.separator) + file.getName();
    if (file.isDirectory()) {
      for (File f : file.listFiles())
        addFileToZip(f, zipOSs, newPath);
    } else {
      DebugLogger.i("ZipTask", "current file " + newPath + "/" + file.getName() + " size is " + file.length() / 1024 + "KB");
      // Files of 10 × 1024 × 1024 bytes or more are left out silently, and no entry is written for
      // them.
      if (file.length() >= 10 * 1024 * 1024) {
        return;
      }
      byte[] buffer = new byte[1024 * 1024];
      // The input stream is closed in finally even if writing fails. flush and closeEntry run only
      // after a complete copy.
      BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file), 1024 * 1024);
      try {
        zipOSs.putNextEntry(new ZipEntry(newPath));
        int length;
        while ((length = bis.read(buffer)) != -1) {
          zipOSs.write(buffer, 0, length);
        }
      } finally {
        bis.close();
      }
      zipOSs.flush();
      zipOSs.closeEntry();
    }
  }

  public final void zipFiles(Collection<File> resourceFiles, File zipFile) throws Exception {
    // The archive stream is closed in finally, and that close writes the archive's end. An
    // exception from any file propagates after the close, leaving only the entries written so far.
    ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), 1024 * 1024));
    try {
      for (File resFile : resourceFiles) {
        addFileToZip(resFile, zipOut, "");
      }
    } finally {
      zipOut.close();
    }
  }

  public void compressPaths(List<String> filePaths) throws Exception {
    // Parent folders are created only when the zip file does not exist yet.
    if (!zipFile.exists())
      zipFile.getParentFile().mkdirs();
    List<File> resFileList = new ArrayList<>();
    String sdcardPath = PrivacyProxyCall.getExternalStorageDirectory().getAbsolutePath();
    for (String filePath : filePaths) {
      // Plain string concatenation, so each path needs its own leading separator; for example,
      // "/logs" becomes root + "/logs". Paths that do not exist are dropped without notice.
      File resFile = new File(sdcardPath + filePath);
      if (resFile.exists()) {
        resFileList.add(resFile);
      }
    }
    zipFiles(resFileList, zipFile);
  }


}
