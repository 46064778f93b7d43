/*
 * Keeps one process-wide registry of tasks, keyed by item name and kept in insertion order,
 * alongside a helper object from f0. obtainInstance creates the singleton lazily under the class
 * lock; the constructor fetches the helper with f0.k(), and a later call that finds it null uses
 * f0.j(). Changes to the map synchronize on the map itself, and destroy clears everything so the
 * next getInstance builds a fresh manager.
 */
package unnamed;

import android.content.Context;

import com.amap.api.col._3l.c;
import com.amap.api.col._3l.f0;
import com.amap.api.col._3l.fk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * task queue operator
 */
public final class ClientTaskManager {

	public static ClientTaskManager instance;

	public f0 dbHelper;

	public LinkedHashMap<String, BaseTask> tasks;

	public boolean enabled;

	/**
	 * Errors while fetching the helper are printed and swallowed, leaving dbHelper null.
	 */
	public ClientTaskManager() {
		tasks = new LinkedHashMap<String, BaseTask>();
		enabled = true;
		try {
			if (dbHelper == null) {
				dbHelper = f0.k();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static ClientTaskManager getInstance() {
		return obtainInstance();
	}

	public static synchronized ClientTaskManager obtainInstance() {
		try {
			if (instance == null) {
				instance = new ClientTaskManager();
			} else if (instance.dbHelper == null) {
				instance.dbHelper = f0.j();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return instance;
	}

	public static void resetInstance() {
		instance = null;
	}

	public final void cancelTask(NamedItem taskBean) {
		synchronized (tasks) {
			c baseTask = (c)tasks.get(taskBean.getName());
			if (baseTask == null)
				return;
			baseTask.a();

			// remove op
			tasks.remove(taskBean.getName());
		}
	}

	public final void addTask( NamedItem taskBean, Context context)
			throws fk {
		BaseTask task;
		synchronized (tasks) {
			// Repeated adds for the same name keep the existing entry, but the stored task is
			// still passed to dbHelper.b on every call.
			if (!tasks.containsKey(taskBean.getName())) {
				//put taskbean key
				c baseTask = new c((TaskItem) taskBean, context.getApplicationContext(), (byte) 0);
				tasks.put(taskBean.getName(), baseTask);
			}
			task = tasks.get(taskBean.getName());
		}
		// Called outside the lock.
		dbHelper.b(task);
	}

	/**
	 * Order: every task gets a() and is removed, then the helper's g() runs, then the helper and
	 * the singleton are dropped.
	 */
	public final void destroy() {
		clearTasks();
		dbHelper.g();
		dbHelper = null;
		resetInstance();
	}

	public final void releaseTask(NamedItem taskBean) {
		c baseTask = (c)tasks
				.get(taskBean.getName());
		if (baseTask == null)
			return;

		synchronized (tasks) {
			// Release calls b() on the task, where cancel and clear call a().
			baseTask.b();
			tasks.remove(taskBean.getName());
		}
	}

	public final void clearTasks() {
		synchronized (tasks) {
			if (tasks.size() <= 0)
				return;
			// Each task gets a() before the map is emptied.
			for (Map.Entry<String,BaseTask> baseTask : tasks.entrySet()) {
				baseTask.getKey();
				((c)baseTask.getValue()).a();
			}
			tasks.clear();
		}
	}
}
