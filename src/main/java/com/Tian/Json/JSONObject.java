/*
 * Wraps a Gson JsonObject behind an org.json-style API. Every typed getter first calls the private
 * get, which turns a missing key into JSONException, and then converts the value and maps any Gson
 * conversion error to JSONException. The put overloads add primitives or a wrapped array under a
 * key, and toString returns Gson's compact JSON text.
 */
package com.Tian.Json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * JSON对象，解析交给Gson
 */
public class JSONObject {
	JsonObject object;

	public JSONObject() {
		object = new JsonObject();
	}

	public JSONObject(String text) throws JSONException {
		try {
			// Invalid syntax and non-object JSON such as "[1]" both throw Gson runtime exceptions,
			// which become the "Not a JSON object" message.
			object = JsonParser.parseString(text).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new JSONException("Not a JSON object: " + e.getMessage());
		}
	}

	/**
	 * Package-private so JSONArray.getJSONObject can wrap a nested object.
	 */
	JSONObject(JsonObject object) {
		this.object = object;
	}

	private JsonElement get(String key) throws JSONException {
		JsonElement element = object.get(key);
		// Only an absent key is null here; a key whose JSON value is null yields Gson's JsonNull,
		// which passes this check and then fails in the typed getter.
		if (element == null)
			throw new JSONException("JSONObject[\"" + key + "\"] not found.");
		return element;
	}

	public int getInt(String key) throws JSONException {
		JsonElement element = get(key);
		try {
			return element.getAsInt();
		} catch (RuntimeException e) {
			throw new JSONException("JSONObject[\"" + key + "\"] is not a number.");
		}
	}

	public double getDouble(String key) throws JSONException {
		JsonElement element = get(key);
		try {
			return element.getAsDouble();
		} catch (RuntimeException e) {
			throw new JSONException("JSONObject[\"" + key + "\"] is not a number.");
		}
	}

	public String getString(String key) throws JSONException {
		JsonElement element = get(key);
		// Any primitive passes, so a number or boolean comes back as its text: 5 gives "5" and
		// true gives "true".
		if (!element.isJsonPrimitive())
			throw new JSONException("JSONObject[\"" + key + "\"] is not a string.");
		return element.getAsString();
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		JsonElement element = get(key);
		if (!element.isJsonArray())
			throw new JSONException("JSONObject[\"" + key + "\"] is not a JSONArray.");
		return new JSONArray(element.getAsJsonArray());
	}

	public void put(String key, int value) {
		// Adding a key that already exists replaces its value.
		object.add(key, new JsonPrimitive(value));
	}

	public void put(String key, float value) {
		object.add(key, new JsonPrimitive(value));
	}

	public void put(String key, JSONArray value) {
		object.add(key, value.array);
	}

	@Override
	public String toString() {
		return object.toString();
	}
}
