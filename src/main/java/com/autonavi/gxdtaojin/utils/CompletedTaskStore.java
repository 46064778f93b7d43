package com.autonavi.gxdtaojin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * The completed-task keys whose tip the profile screen has shown, and the account it showed them
 * to, kept in the "completed_task" preferences that the screen reads.
 */
public class CompletedTaskStore {

	private static final String NAME = "completed_task";
	private static final String KEY_IDS = "completed_task_ids";
	private static final String KEY_USER = "completed_task_user";

	private final SharedPreferences sp;

	public CompletedTaskStore(Context context) {
		sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** The numeric ids among the stored keys. */
	public static ArrayList<Integer> getCompletedIds(Context context) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		String stored = new CompletedTaskStore(context).sp.getString(KEY_IDS, "");
		for (String part : stored.split(",")) {
			try {
				ids.add(Integer.valueOf(part.trim()));
			} catch (NumberFormatException e) {
				// not a numeric id
			}
		}
		return ids;
	}

	public static void saveUser(Context context, String account) {
		new CompletedTaskStore(context).sp.edit().putString(KEY_USER, account).apply();
	}

	/** Appends the keys to those stored. */
	public void saveIds(String ids) {
		sp.edit().putString(KEY_IDS, sp.getString(KEY_IDS, "") + ids).apply();
	}
}
