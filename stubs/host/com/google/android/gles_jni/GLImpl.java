/*
 * Stand-in for the device's OpenGL ES binding (android's com.google.android.gles_jni.GLImpl,
 * whose static initializer reaches a native). Test classpath only: an empty GL.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Implements only GL, unlike Android's GL10/GL11 binding.
 */
public class GLImpl implements GL {
}
