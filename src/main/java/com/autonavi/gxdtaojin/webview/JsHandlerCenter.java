/*
 * Process-wide registry that maps action names to handlers, and the dispatcher that runs the one
 * matching a request. Registered instances are looked up first and reused; registered classes are
 * instantiated anew on every call, so an action registered both ways uses the instance. The stored
 * taskId goes to whichever handler runs, so setTaskID must come before the requests it applies to.
 * Exceptions from handlers become error responses.
 */
package com.autonavi.gxdtaojin.webview;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class JsHandlerCenter {

	private static volatile JsHandlerCenter instance;

	private Map<String, IJsHandler> handlers = new HashMap<>();
	private Map<String, Class<? extends IJsHandler>> classHandlers;
	private String taskId = "";

	private JsHandlerCenter() {
		handlers = new HashMap<>();
		classHandlers = new HashMap<>();
	}

	private AppResponse buildErrorResponse(@NonNull JsHandlerErrorType errorType) {
		AppResponse response = new AppResponse(false);
		response.code = errorType.code;
		return response;
	}

	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a half-built
	 * instance when they read it without the lock.
	 */
	public static JsHandlerCenter getInstance() {
		if (instance == null) {

			synchronized (JsHandlerCenter.class) {
				if (instance == null) {

					instance = new JsHandlerCenter();
				}
			}
		}
		return instance;
	}

	public String getTaskID() {
		return taskId;
	}

	public AppResponse handle(@NonNull IWebViewContext webViewContext, @NonNull JsRequest request) {

		IJsHandler jsHandler = handlers.get(request.action);
		if (jsHandler != null) {
			// 使用对象注册
			try {
				return jsHandler.handle(webViewContext, request.action, request.params, taskId);
			} catch (Exception e) {
				return buildErrorResponse(JsHandlerErrorType.HANDLE_EXCEPTION);
			}
		}

		Class<? extends IJsHandler> clazz = classHandlers.get(request.action);
		if (clazz == null) {
			return buildErrorResponse(JsHandlerErrorType.NO_SUCH_ACTION);
		}
		// 用 Class 注册
		IJsHandler handler;
		try {
			// Needs an accessible no-arg constructor; any failure here yields
			// CREATE_HANDLER_FAILED.
			handler = clazz.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return buildErrorResponse(JsHandlerErrorType.CREATE_HANDLER_FAILED);
		}
		try {
			return handler.handle(webViewContext, request.action, request.params, taskId);
		} catch (Exception e) {
			return buildErrorResponse(JsHandlerErrorType.HANDLE_EXCEPTION);
		}
	}

	public void registerClass(String action, Class<? extends IJsHandler> clazz) {
		classHandlers.put(action, clazz);
	}

	/**
	 * A second registration for the same action replaces the first.
	 */
	public void registerObject(String action, IJsHandler jsHandler) {
		handlers.put(action, jsHandler);
	}

	public void setTaskID(String taskID) {
		this.taskId = taskID;
	}

	public void unRegisterObject(String action) {
		if (handlers != null && action != null) {
			synchronized (handlers) {
				handlers.remove(action);
			}
		}
	}

	public void registerClass(Map<String, Class<? extends IJsHandler>> clazzMap) {
		classHandlers.putAll(clazzMap);
	}
}
