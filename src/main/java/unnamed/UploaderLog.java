/*
 * Logging front end. Messages go to an installed IUploaderLog when one is set, and otherwise to
 * Android's Log, filtered by a bit-mask level.
 */
package unnamed;

import android.util.Log;

import com.uploader.export.IUploaderLog;

public class UploaderLog {
   public static volatile IUploaderLog logger;
   /**
    * 31 is 1+2+4+8+16, which enables every priority the switch handles; clearing a bit silences
    * that priority.
    */
   public static volatile int level = 31;

   public static final int log(int priority, String tag, String msg) {
      return println(priority, tag, msg, null);
   }

   public static final int println(int priority, String tag, String msg, Throwable tr) {
      String tagInternal = tag;
      if (tag != null) {
         // A null tag is passed on without the prefix.
         tagInternal = "<aus>" + tag;
      }

      IUploaderLog innerLogger = logger;
      if (innerLogger != null) {
         // With a logger installed, level is not consulted here.
         return innerLogger.a(priority, tagInternal, msg, tr);
      }
      // Priorities are single-bit flags, so 8, for example, is written only when level has the 8
      // bit set.
      if ((priority & level) == 0) {
         return 0;
      }
      // Maps 1, 2, 4, 8 and 16 to Android's VERBOSE through ERROR (2 to 6), appending the stack
      // trace when tr is given. Any other value logs nothing and returns 0.
      switch (priority) {
         case 1:
            return Log.println(2, tagInternal, tr != null ? msg + "\n" + Log.getStackTraceString(tr) : msg);
         case 2:
            return Log.println(3, tagInternal, tr != null ? msg + "\n" + Log.getStackTraceString(tr) : msg);
         case 4:
            return Log.println(4, tagInternal, tr != null ? msg + "\n" + Log.getStackTraceString(tr) : msg);
         case 8:
            return Log.println(5, tagInternal, tr != null ? msg + "\n" + Log.getStackTraceString(tr) : msg);
         case 16:
            return Log.println(6, tagInternal, tr != null ? msg + "\n" + Log.getStackTraceString(tr) : msg);
         default:
            return 0;
      }
   }

   public static final void setLogger(IUploaderLog logger) {
      UploaderLog.logger = logger;
   }

   /**
    * Same precedence as println: the installed logger decides, and otherwise the level mask does.
    */
   public static final boolean isEnabled(int priority) {
      IUploaderLog innerLogger = logger;
      if (innerLogger != null) {
         return innerLogger.isEnabled(priority);
      }
      return (priority & level) != 0;
   }
}
