/*
 * Runs one shared 60-second countdown that sends the remaining seconds to a caller's Handler once
 * a second. startCountDown stores the handler and starts the task only when no countdown is
 * running. The task then reschedules itself on that handler with postDelayed until the count drops
 * below zero.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.os.Handler;
import android.os.Message;

public class CountDownManager {
	private static final int COUNT_DOWN_SECONDS = 60;
	private static CountDownManager _instance = new CountDownManager();
	/**
	 * -1 means idle; any value of 0 or more means a countdown is in progress.
	 */
	private int countDown = -1;
	private Handler handler;
	private CountDownTask countDownTask = new CountDownTask();
	
	private CountDownManager() {}
	
	public static CountDownManager getInstance() {
		return _instance;
	}
	
	public int getCountDown() {
		return countDown;
	}

	/**
	 * A call during a countdown only swaps the handler, so later ticks go to the newest caller.
	 * The first tick runs synchronously on the calling thread.
	 */
	public void startCountDown(Handler mHandler) {
		handler = mHandler;
		if (countDown < 0) {
			countDown = COUNT_DOWN_SECONDS;
			countDownTask.run();
		}
	}

	public class CountDownTask implements Runnable {
		@Override
		public void run() {
			// Decrements before sending, so a run from 60 sends 59 down to 0 and then a final -1,
			// 61 messages with what = 1. Only after -1 does it stop rescheduling and allow a
			// restart.
			if (countDown >= 0) {
				countDown--;
				Message message = new Message();
				message.what = 1;
				message.obj = countDown;
				handler.sendMessage(message);
				if (countDown >= 0) {
					handler.postDelayed(countDownTask, 1000);
				}
			}
		}
	}
}
