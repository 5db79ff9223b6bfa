/*
 * Reads a whole file from a file-system path into memory in 4096-byte chunks and decodes it once
 * at the end.
 */
package com.Tian.UI;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取磁盘上的文本文件（UTF-8）
 */
public class TA_File {
	public static String readFile(String path) throws IOException {
		// A missing path throws FileNotFoundException, which is an IOException, straight to the
		// caller.
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			// Decoding only after every byte is collected keeps a multi-byte UTF-8 character split
			// across two chunks intact.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
