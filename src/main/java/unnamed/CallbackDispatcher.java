/*
 * Queues reflective method calls and replays them later. enqueue records a target object, a method
 * name taken from the current stack trace, and the arguments. flush looks up each recorded method
 * on the target's class, invokes it, then empties the queue. Both methods synchronize on the
 * dispatcher, and the dispatching flag links them: flush runs only once until the next enqueue
 * re-arms it.
 */
package unnamed;

import com.google.common.primitives.Primitives;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class CallbackDispatcher
{
  /**
   * Calls in enqueue order; flush reads this list by index and clears it only after the last call.
   */
  public ArrayList<PendingCall> pending = new ArrayList();
  public boolean dispatching = false;

  /**
   * A failure to resolve or invoke one call is printed, and the loop moves on to the next call.
   */
  public final synchronized void flush()
  {
    if (this.dispatching)
      return;
    this.dispatching = true;

    // size() is re-read on each pass, so a call enqueued by an invoked method on this thread is
    // also run in this flush, because the lock is reentrant.
    for (int n = 0; n < this.pending.size(); ++n)
    {
      PendingCall pending = this.pending.get(n);
      try
      {
        if (PendingCall.getTarget(pending) != null){
          Method method = null;
          Class<?> _class = PendingCall.getTarget(pending).getClass();
          try {
            // Parameter types are the arguments' runtime classes. Only methods declared on the
            // target's own class are found, not inherited ones. With no arguments the null type
            // array matches a no-argument method.
            method = _class.getDeclaredMethod(PendingCall.getMethodName2(pending), PendingCall.getParamTypes(pending));
          } catch (NoSuchMethodException e) {
            // fall back to the primitive type of each boxed argument and the first interface of
            // any other argument type
            if (PendingCall.getParamTypes(pending) != null && PendingCall.getParamTypes(pending).length > 0) {
              Class[] classes = new Class[PendingCall.getParamTypes(pending).length];
              for (int i = 0; i < PendingCall.getParamTypes(pending).length; i++) {
                if (Primitives.isWrapperType(PendingCall.getParamTypes(pending)[i])) {
                  // For example, an Integer argument is retried as int, so a method taking int can
                  // be found.
                  classes[i] = Primitives.unwrap(PendingCall.getParamTypes(pending)[i]);
                } else if (PendingCall.getParamTypes(pending)[i].getInterfaces().length > 0) {
                  classes[i] = PendingCall.getParamTypes(pending)[i].getInterfaces()[0];
                }
              }
              // If this retry also fails, its NoSuchMethodException reaches the outer catch.
              method = _class.getDeclaredMethod(PendingCall.getMethodName2(pending), classes);
            }
          }
          if (method != null) {
            method.setAccessible(true);
            method.invoke(PendingCall.getTarget(pending), PendingCall.getArgs(pending));
          }
        }
      }catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (SecurityException e) {
        e.printStackTrace();
      }catch (IllegalAccessException e) {
        e.printStackTrace();
      }catch(IllegalArgumentException e){
        e.printStackTrace();
      }catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
    this.pending.clear();
  }

  public final synchronized void enqueue(Object observer, Object... args)
  {
    try
    {
      // records the name of the method that called enqueue
      StackTraceElement[] e = Thread.currentThread().getStackTrace();
      if (e != null && e.length >= 3) {
        String methodName = e[3].getMethodName();
        PendingCall pending = new PendingCall(observer,methodName, args);
        this.pending.add(pending);
      }
    }catch (Throwable e){

    }
    // Re-arms flush, which leaves dispatching true after it runs.
    this.dispatching = false;
  }

  public static final class PendingCall
  {
    public Object target;
    public String methodName;
    public Class<?>[] paramTypes;
    public Object[] args;
    public static Object getTarget(PendingCall pendingCall) {
      return pendingCall.target;
    }
    public static String getMethodName2(PendingCall pendingCall) {
      return pendingCall.methodName;
    }
    public static Class[] getParamTypes(PendingCall pendingCall) {
      return pendingCall.paramTypes;
    }
    public static Object[] getArgs(PendingCall pendingCall) {
      return pendingCall.args;
    }
    public PendingCall(Object target, String methodName, Object... args)
    {
      this.target = target;
      this.methodName = methodName;
      if ((args != null) && (args.length > 0)) {
        this.paramTypes = new Class[args.length];
        for (int n = 0; n < args.length; ++n)
          this.paramTypes[n] = args[n].getClass();
        this.args = new Object[args.length];
        for (int n = 0; n < args.length; ++n)
          this.args[n] = args[n];
      }
    }
  }
}
