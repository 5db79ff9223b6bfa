/*
 * A checked exception that carries only a message, raised by the JSON wrappers and caught by
 * TA_UiLayout.
 */
package com.Tian.Json;

/**
 * 文本不是JSON、键不存在或类型不对时抛出
 */
public class JSONException extends Exception {
	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}
}
