/*
 * Immutable description of one subscriber method: its name, event type, ThreadMode, priority and
 * sticky flag. The shorter constructors fill in defaults.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    public SubscriberMethod(String methodName, Class<?> eventType){
        // Defaults: POSTING thread mode, priority 0, not sticky.
        this(methodName,eventType,ThreadMode.POSTING,0,false);
    }

    public SubscriberMethod(String methodName, Class<?> eventType,ThreadMode threadMode){
        // Only the thread mode is given; priority stays 0 and the method is not sticky.
        this(methodName,eventType,threadMode,0,false);
    }
}
