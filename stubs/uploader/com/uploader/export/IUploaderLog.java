// Stand-in for the Alibaba uploader (com.uploader.export), which no registry serves: it is set up and uploads nothing.
package com.uploader.export;

public interface IUploaderLog {
    boolean isEnabled(int priority);

    /** print */
    int a(int priority, String tag, String msg, Throwable tr);
}
