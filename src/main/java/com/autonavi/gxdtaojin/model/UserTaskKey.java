package com.autonavi.gxdtaojin.model;

/**
 * The key under which an account's completed-task tip is remembered.
 */
public class UserTaskKey {

	public static String build(String account) {
		return account + ",";
	}
}
