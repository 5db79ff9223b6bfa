/*
 * Stand-ins for libGDX 0.9.9's native library (libgdx.so), which has no build for every
 * machine here: Robolectric shadows that do in Java what the natives the game reaches do.
 * Registered by the tests with @Config(shadows = ..., instrumentedPackages = "com.badlogic.gdx").
 */
package com.badlogic.gdx.shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;

public class GdxNativeShadows {
	@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
	public static class Loader {
		/**
		 * The body is empty, so no native library is loaded, unlike libGDX, which loads it here.
		 */
		@Implementation
		protected static void load() {
		}
	}

	@Implements(value = Matrix4.class, isInAndroidSdk = false)
	public static class Matrix {
		@Implementation
		protected static void mul(float[] mata, float[] matb) {
			float[] r = new float[16];
			for (int i = 0; i < 4; i++)
				for (int j = 0; j < 4; j++) {
					float s = 0;
					for (int k = 0; k < 4; k++)
						s += mata[k * 4 + i] * matb[j * 4 + k];
					r[j * 4 + i] = s;
				}
			System.arraycopy(r, 0, mata, 0, 16);
		}

		@Implementation
		protected static boolean inv(float[] values) {
			double[] a = new double[16], inv = new double[16];
			for (int i = 0; i < 16; i++)
				a[i] = values[i];
			for (int i = 0; i < 4; i++)
				inv[i * 5] = 1;
			// Gauss-Jordan on the 4x4 column-major matrix.
			for (int c = 0; c < 4; c++) {
				int p = c;
				for (int r = c + 1; r < 4; r++)
					if (Math.abs(a[c * 4 + r]) > Math.abs(a[c * 4 + p])) p = r;
				if (a[c * 4 + p] == 0) return false;
				for (int k = 0; k < 4; k++) {
					double t = a[k * 4 + c]; a[k * 4 + c] = a[k * 4 + p]; a[k * 4 + p] = t;
					t = inv[k * 4 + c]; inv[k * 4 + c] = inv[k * 4 + p]; inv[k * 4 + p] = t;
				}
				double d = a[c * 4 + c];
				for (int k = 0; k < 4; k++) {
					a[k * 4 + c] /= d;
					inv[k * 4 + c] /= d;
				}
				for (int r = 0; r < 4; r++) {
					if (r == c) continue;
					double f = a[c * 4 + r];
					for (int k = 0; k < 4; k++) {
						a[k * 4 + r] -= f * a[k * 4 + c];
						inv[k * 4 + r] -= f * inv[k * 4 + c];
					}
				}
			}
			for (int i = 0; i < 16; i++)
				values[i] = (float) inv[i];
			return true;
		}

		@Implementation
		protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
			for (int v = 0; v < numVecs; v++) {
				int o = offset + v * stride;
				float x = vecs[o], y = vecs[o + 1], z = vecs[o + 2];
				float w = 1 / (x * mat[3] + y * mat[7] + z * mat[11] + mat[15]);
				vecs[o] = (x * mat[0] + y * mat[4] + z * mat[8] + mat[12]) * w;
				vecs[o + 1] = (x * mat[1] + y * mat[5] + z * mat[9] + mat[13]) * w;
				vecs[o + 2] = (x * mat[2] + y * mat[6] + z * mat[10] + mat[14]) * w;
			}
		}
	}

	@Implements(value = BufferUtils.class, isInAndroidSdk = false)
	public static class Buffers {
		@Implementation
		protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
			return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
		}

		/**
		 * Nothing is freed here, unlike libGDX, which releases the native memory; the direct
		 * buffer is left to the garbage collector.
		 */
		@Implementation
		protected static void freeMemory(ByteBuffer buffer) {
		}

		@Implementation
		protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
			// like the native: from the buffer's start, whatever its limit
			FloatBuffer out = dst instanceof ByteBuffer ? ((ByteBuffer) dst).duplicate().order(ByteOrder.nativeOrder()).clear().asFloatBuffer()
					: (FloatBuffer) ((FloatBuffer) dst).duplicate().clear();
			for (int i = 0; i < numFloats; i++)
				out.put(i, src[offset + i]);
		}
	}

	@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
	public static class Pixmap {
		/**
		 * The format argument is ignored and every image comes back as four bytes per pixel,
		 * unlike the native loader, which converts to the requested format.
		 */
		@Implementation
		protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int format) throws IOException {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
			if (image == null) return null;
			int w = image.getWidth(), h = image.getHeight();
			ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4);
			for (int y = 0; y < h; y++)
				for (int x = 0; x < w; x++) {
					int argb = image.getRGB(x, y);
					pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
				}
			pixels.flip();
			nativeData[0] = 1;
			nativeData[1] = w;
			nativeData[2] = h;
			nativeData[3] = 4;
			return pixels;
		}

		/**
		 * Blending is ignored here, unlike libGDX, which sets it for later native drawing.
		 */
		@Implementation
		protected static void setBlend(int blend) {
		}

		/**
		 * Scaling is ignored here, unlike libGDX, which sets the native scaling mode.
		 */
		@Implementation
		protected static void setScale(int scale) {
		}

		@Implementation
		protected static void free(long basePtr) {
		}
	}
}
