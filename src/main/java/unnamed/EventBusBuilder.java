/*
 * Collects EventBus2 configuration through fluent setters that each return the builder, then build
 * passes the builder itself to the EventBus2 constructor. The logger and main-thread support
 * getters supply fallbacks when nothing was set explicitly. installDefaultInstance builds once,
 * stores the result in the static EventBus2.defaultInstance, and refuses a second install.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBusException;

/**
 * Creates EventBus instances with custom parameters and also allows to install a custom default EventBus instance.
 */
public class EventBusBuilder {
    /**
     * One cached thread pool, created at class load, is shared by every builder that does not
     * replace its executor.
     */
    public final static ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();

    public boolean logSubscriberExceptions = true;
    public boolean logNoSubscriberMessages = true;
    public boolean sendSubscriberExceptionEvent = true;
    public boolean sendNoSubscriberEvent = true;
    /**
     * throwSubscriberException, ignoreGeneratedIndex and fallbackToReflection default to false,
     * while the boolean flags above default to true.
     */
    public boolean throwSubscriberException;
    public boolean eventInheritance = true;
    public boolean ignoreGeneratedIndex;

    /**
     * Stays null until the first addIgnoredClass call, so null means no classes were added;
     * listeners follows the same rule through addListener.
     */
    public List<Class<?>> ignoredClasses;
    public MainThreadSupport mainThreadSupport;
    public ExecutorService executorService = DEFAULT_EXECUTOR;
    /**
     * Null unless set; getLogger supplies the fallback, so read the logger through it rather than
     * through this field.
     */
    public Logger3 logger;
    public List<TypeResolver> listeners;

    public boolean fallbackToReflection;

    /**
     * Creates the list on first use and appends without a duplicate check, so adding the same
     * resolver twice registers it twice.
     */
    public EventBusBuilder addListener(TypeResolver resolver) {
        if (null == listeners) {
            listeners = new ArrayList<>();
        }
        this.listeners.add(resolver);
        return this;
    }

    /**
     * Builds an EventBus based on the current configuration.
     */
    public EventBus2 build() {
        return new EventBus2(this);
    }

    /**
     * Default: true
     */
    public EventBusBuilder setEventInheritance(boolean eventInheritance) {
        this.eventInheritance = eventInheritance;
        return this;
    }

    /**
     * Sets the executor service; by default a cached thread pool is used.
     */
    public EventBusBuilder setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
        return this;
    }

    public EventBusBuilder setLogger(Logger3 logger) {
        this.logger = logger;
        return this;
    }

    /**
     * Returns the explicitly set logger, or else whatever Logger3.LoggerProvider.get() returns at
     * call time.
     */
    public Logger3 getLogger() {
        if (logger != null) {
            return logger;
        } else {
            return Logger3.LoggerProvider.get();
        }
    }

    public EventBusBuilder setMainThreadSupport(MainThreadSupport mainThreadSupport) {
        this.mainThreadSupport = mainThreadSupport;
        return this;
    }

    /**
     * Resolution order is the explicitly set value first, then the Android-provided support when
     * AndroidDependencies reports itself available, and otherwise null, so callers must handle a
     * null result.
     */
    public MainThreadSupport getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else if (AndroidDependencies.isAvailable()) {
            return AndroidDependencies.getInstance().mainThreadSupport;
        } else {
            return null;
        }
    }

    public EventBusBuilder addIgnoredClass(Class<?> eventClass) {
        if (ignoredClasses == null) {
            ignoredClasses = new ArrayList<Class<?>>();
        }
        ignoredClasses.add(eventClass);
        return this;
    }


    public EventBusBuilder setThrowSubscriberException(boolean throwSubscriberException) {
        this.throwSubscriberException = throwSubscriberException;
        return this;
    }


    public EventBusBuilder setIgnoreGeneratedIndex(boolean ignoreGeneratedIndex) {
        this.ignoreGeneratedIndex = ignoreGeneratedIndex;
        return this;
    }

    public EventBusBuilder setLogSubscriberExceptions(boolean logSubscriberExceptions) {
        this.logSubscriberExceptions = logSubscriberExceptions;
        return this;
    }

    public EventBusBuilder setLogNoSubscriberMessages(boolean logNoSubscriberMessages) {
        this.logNoSubscriberMessages = logNoSubscriberMessages;
        return this;
    }

    public EventBusBuilder setSendSubscriberExceptionEvent(boolean sendSubscriberExceptionEvent) {
        this.sendSubscriberExceptionEvent = sendSubscriberExceptionEvent;
        return this;
    }

    public EventBusBuilder setSendNoSubscriberEvent(boolean sendNoSubscriberEvent) {
        this.sendNoSubscriberEvent = sendNoSubscriberEvent;
        return this;
    }

    public EventBusBuilder setFallbackToReflection(boolean fallbackToReflection) {
        this.fallbackToReflection = fallbackToReflection;
        return this;
    }


    /**
     * Installs an EventBus built from this builder's values as the default instance. Must be done only once.
     *
     * @throws EventBusException if there's already a default EventBus instance in place
     */
    public EventBus2 installDefaultInstance() {
        // Locking on EventBus2.class makes the check and the assignment atomic across threads, so
        // two concurrent installs cannot both succeed and the second one gets an
        // EventBusException.
        synchronized (EventBus2.class) {
            if (EventBus2.defaultInstance != null) {
                throw new EventBusException("Default instance already exists." +
                        " It may be only set once before it's used the first time to ensure consistent behavior.");
            }

            EventBus2.defaultInstance = build();
            return EventBus2.defaultInstance;
        }
    }

}
