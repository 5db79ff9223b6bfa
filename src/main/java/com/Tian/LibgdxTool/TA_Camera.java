/*
 * Holds the game's screen size in two static fields, which must be set before getCamera is called.
 * Each call builds a separate orthographic camera with y pointing up that spans Width by Height.
 */
package com.Tian.LibgdxTool;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * 游戏画面大小 Width x Height，getCamera 每次给出一个新的、居中的正交相机
 */
public class TA_Camera {
	public static int Width;
	public static int Height;

	public static OrthographicCamera getCamera() {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(false, Width, Height);
		return camera;
	}
}
