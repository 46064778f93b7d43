/*
 * Groups upload items for one bucket and object key into a primary list and a secondary list,
 * along with a callback and a finished flag. Items can be added built from their parts or as ready
 * objects. getStringByType searches the primary list before the secondary one. Both lists are
 * copy-on-write, so a loop over them sees a snapshot while items are added.
 */
package unnamed;

import android.text.TextUtils;

import com.veldavan.face.config.OSSConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadBatch {
    public String bucketName;
    public String objectKey;
    public List<OssUploader2.UploadItem> primaryItems;
    public List<OssUploader2.UploadItem> secondaryItems;
    public ValidateParams callback;
    public boolean finished;

    public UploadBatch(String bucketName, String objectKey) {
        // With a null or empty bucket name no field is set and both lists stay null;
        // getStringByType checks for that.
        if (!TextUtils.isEmpty(bucketName)) {
            this.bucketName = bucketName;
            this.objectKey = objectKey;
            primaryItems = new CopyOnWriteArrayList<>();
            secondaryItems = new CopyOnWriteArrayList<>();
        }
    }

    public String getStringByType(int type) {
        // Returns the content of the first item whose type matches, primary list first, e.g. type
        // 3 in both lists yields the primary item's content. No match gives an empty string.
        if (primaryItems != null && !primaryItems.isEmpty()){
            for (OssUploader2.UploadItem uploadItem : primaryItems) {
                if(uploadItem.type == type){
                    return uploadItem.content;
                }
            }
        }
        if (secondaryItems != null && !secondaryItems.isEmpty()){
            for (OssUploader2.UploadItem uploadItem : secondaryItems) {
                if(uploadItem.type == type){
                    return uploadItem.content;
                }
            }
        }

        return "";
    }

    public void addSecondaryItem(int type, String filePath, String content, byte[] binaryBody, OSSConfig ossConfig) {
        secondaryItems.add(new OssUploader2.UploadItem(type, filePath, content, binaryBody, ossConfig));
    }

    public void addSecondaryEntry(OssUploader2.UploadItem uploadItem) {
        // A null item is ignored, while addSecondaryItem always adds a newly built item.
        if (null == uploadItem) return;
        secondaryItems.add(uploadItem);
    }

    public void addPrimaryItem(int type, String filePath, String content, byte[] binaryBody, OSSConfig ossConfig) {

        primaryItems.add(new OssUploader2.UploadItem(type, filePath, content, binaryBody, ossConfig));
    }

    public void addPrimaryEntry(OssUploader2.UploadItem uploadItem) {
        if (null == uploadItem) return;
        primaryItems.add(uploadItem);
    }

    /**
     * Returns the live list, so items added later show up in it.
     */
    public List<OssUploader2.UploadItem> getSecondaryItems() {
        return secondaryItems;
    }

    public List<OssUploader2.UploadItem> getPrimaryItems() {
        return primaryItems;
    }

    public ValidateParams getCallback() {
        return callback;
    }

    public boolean isFinished() {
        return finished;
    }

    public UploadBatch setFinished(boolean finished) {
        this.finished = finished;
        return this;
    }

    public UploadBatch setCallback(ValidateParams callback) {
        this.callback = callback;
        return this;
    }
}
