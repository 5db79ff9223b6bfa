/*
 * Expects readFile to throw IOException for a path whose folder does not exist.
 */
package com.Tian.UI;

import java.io.IOException;

import org.junit.Test;

public class TA_FileTest {
	@Test(expected = IOException.class)
	public void missingFileThrows() throws IOException {
		TA_File.readFile("target/no-such-dir/Data.json");
	}
}
