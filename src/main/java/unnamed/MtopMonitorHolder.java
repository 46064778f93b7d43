/*
 * Two process-wide slots for mtop monitors, primary and secondary; each setter wraps the given
 * monitor in a DelegatingMonitor before storing it. The fields are volatile, so a monitor set on
 * one thread is seen by getters on others. Each getter returns null until its setter has run.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;

import mtopsdk.mtop.stat.IMtopMonitor;

public class MtopMonitorHolder {

    public volatile static IMtopMonitor primaryMonitor;
    
    public volatile static IMtopMonitor secondaryMonitor;

    public static void setPrimaryMonitor(@NonNull IMtopMonitor monitor) {
        primaryMonitor = new DelegatingMonitor(monitor);
    }
    

    public static void setSecondaryMonitor(@NonNull IMtopMonitor monitor) {
        secondaryMonitor = new DelegatingMonitor(monitor);
    }

    public static IMtopMonitor getPrimaryMonitor() {
        return primaryMonitor;
    }


    public static IMtopMonitor getSecondaryMonitor() {
        return secondaryMonitor;
    }
    
    /**
     * Forwards onCommit to delegate and drops the call when delegate is null.
     */
    public static class DelegatingMonitor implements IMtopMonitor {
        public IMtopMonitor delegate;
        
        public DelegatingMonitor(IMtopMonitor delegate) {
            this.delegate = delegate;
        }
        
        @Override
        public void onCommit(String monitorType, HashMap<String, String> monitorData) {
            if (delegate != null) {
                delegate.onCommit(monitorType, monitorData);
            }
        }
    }

}
