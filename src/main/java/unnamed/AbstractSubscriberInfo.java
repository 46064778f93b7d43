/*
 * Describes one subscriber class for an EventBus-style index. It holds the class, an optional
 * descriptor class for its superclass, and a flag. It turns a method name plus an event type into
 * a Parameter by looking the method up through reflection. Each call to getDelegate builds a new
 * instance of the superclass descriptor, so a chain of superclasses is walked by repeated
 * instantiation.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractSubscriberInfo implements Descriptor {
    public final Class subscriberClass;
    public final Class<? extends Descriptor> superSubscriberInfoClass;
    public final boolean shouldCheckSuperclass;

    public AbstractSubscriberInfo(Class subscriberClass,
                                  Class<? extends Descriptor> superSubscriberInfoClass,
                                  boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    @Override
    public Class getRawType() {
        return subscriberClass;
    }

    @Override
    public Descriptor getDelegate() {
        // With no superclass descriptor class, the chain ends here and null is returned.
        if(superSubscriberInfoClass == null){
            return null;
        }
        try {
            // Needs an accessible no-arg constructor on the descriptor class. Reflection failures
            // are rethrown unchecked as RuntimeException.
            return superSubscriberInfoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isResolved() {
        // Simply reports the shouldCheckSuperclass flag passed to the constructor.
        return shouldCheckSuperclass;
    }

    public Parameter findSubscriberMethod(String methodName, Class<?> eventType) {
        // Fills in the defaults: POSTING thread mode, priority 0 and not sticky.
        return buildSubscriberMethod(methodName,eventType,ThreadMode.POSTING,0,false);
    }

    public Parameter findSubscriberMethodInMode(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return buildSubscriberMethod(methodName,eventType,threadMode,0,false);
    }

    public Parameter buildSubscriberMethod(String methodName, Class<?> eventType,ThreadMode threadMode,int priority,boolean sticky){
        try {
            // getDeclaredMethod only sees methods declared on subscriberClass itself that take
            // exactly one parameter of eventType. An inherited method is not found, and that
            // lookup failure surfaces as an EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName,eventType);

            return new Parameter(method,eventType,threadMode,priority,sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
