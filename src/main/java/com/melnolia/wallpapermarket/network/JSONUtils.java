/*
 * Serializes objects to JSON text through one Gson instance.
 */
package com.melnolia.wallpapermarket.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JSONUtils {
	/**
	 * Built once when the class loads and reused by every toJson call.
	 */
	private static final Gson gson = new GsonBuilder()
			.excludeFieldsWithoutExposeAnnotation().create();

	/** 只输出@Expose的字段 */
	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
