/*
 * Wraps a Gson JsonArray behind an org.json-style API. The public text constructor parses with
 * Gson, and the package-private constructor wraps an element already held by JSONObject or by this
 * class. Indexed getters check the range and then the element type before they wrap the result, so
 * callers see only JSONException.
 */
package com.Tian.Json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * JSON数组，解析交给Gson
 */
public class JSONArray {
	JsonArray array;

	public JSONArray() {
		array = new JsonArray();
	}

	public JSONArray(String text) throws JSONException {
		try {
			// Bad syntax and valid JSON that is not an array (for example "{}") both raise Gson
			// runtime exceptions, and both become JSONException here.
			array = JsonParser.parseString(text).getAsJsonArray();
		} catch (RuntimeException e) {
			throw new JSONException("Not a JSON array: " + e.getMessage());
		}
	}

	/**
	 * Package-private so JSONObject.getJSONArray and getJSONArray here can wrap nested Gson
	 * arrays.
	 */
	JSONArray(JsonArray array) {
		this.array = array;
	}

	public int length() {
		return array.size();
	}

	private JsonElement get(int index) throws JSONException {
		// With three elements, index 3 or -1 gives "JSONArray[3] not found." rather than an index
		// exception from Gson.
		if (index < 0 || index >= array.size())
			throw new JSONException("JSONArray[" + index + "] not found.");
		return array.get(index);
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		JsonElement element = get(index);
		if (!element.isJsonObject())
			throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
		return new JSONObject(element.getAsJsonObject());
	}

	public JSONArray getJSONArray(int index) throws JSONException {
		JsonElement element = get(index);
		if (!element.isJsonArray())
			throw new JSONException("JSONArray[" + index + "] is not a JSONArray.");
		return new JSONArray(element.getAsJsonArray());
	}

	public void put(JSONObject value) {
		// Reads JSONObject's package-private field directly.
		array.add(value.object);
	}
}
