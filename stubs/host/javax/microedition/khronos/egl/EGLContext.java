/*
 * Stand-in for the device's EGL (android's javax.microedition.khronos.egl.EGLContext,
 * whose getEGL() reaches a native). It is on the test classpath only, where it wins over
 * android-all: getEGL() returns an EGL10 that does nothing, so that libGDX's
 * AndroidGraphics can be driven frame by frame under Robolectric with no GPU.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				// Unlike Android's EGL, every boolean call reports failure.
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
