/*
 * Subclass of BaseHttpRequest that adds no fields or behavior.
 */
package com.autonavi.common.filedownload;

import unnamed.BaseHttpRequest;

public class DownloadRequest extends BaseHttpRequest {

}
