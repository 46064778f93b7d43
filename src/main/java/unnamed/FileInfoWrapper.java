/*
 * Adapts a FileInfo to BizFile by reading the wrapped object's fields on every call, so later
 * changes to that FileInfo show through the getters. The non-null annotations are not checked
 * here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public class FileInfoWrapper implements BizFile {

    public final FileInfo info;

    public FileInfoWrapper(@NonNull FileInfo info) {
        this.info = info;
    }

    @NonNull
    @Override
    public String getFilePath() {
        return this.info.filePath;
    }

    @NonNull
    @Override
    public String getFileType() {
        return this.info.fileType;
    }

    @NonNull
    @Override
    public String getBizType() {
        return this.info.bizType;
    }

    @Nullable
    @Override
    public Map<String, String> getMetaInfo() {
        return this.info.metaInfo;
    }
}
