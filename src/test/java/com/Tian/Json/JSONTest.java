/*
 * Checks that the JSON parser rejects bad input with JSONException. The cases are truncated text,
 * empty text, an array where an object is expected and the reverse, a missing key, and a value of
 * the wrong type.
 */
package com.Tian.Json;

import static org.junit.Assert.fail;

import org.junit.Test;

public class JSONTest {
	@Test
	public void badTextThrows() {
		for (String text : new String[] { "{\"ID\":", "[1,2]", "" }) {
			try {
				new JSONObject(text);
				// Passing the text to fail names the input that was wrongly accepted.
				fail(text);
			} catch (JSONException e) {
			}
		}
		try {
			new JSONArray("{\"ID\":1}");
			fail();
		} catch (JSONException e) {
		}
	}

	@Test
	public void missingKeyOrWrongTypeThrows() throws JSONException {
		JSONObject obj = new JSONArray("[{\"ID\":1,\"Road\":2}]").getJSONObject(0);
		try {
			obj.getInt("X");
			fail();
		} catch (JSONException e) {
		}
		try {
			obj.getJSONArray("Road");
			fail();
		} catch (JSONException e) {
		}
	}
}
