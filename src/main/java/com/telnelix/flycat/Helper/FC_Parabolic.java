/*
 * Evaluates a projectile arc in closed form from elapsed time. reset stores the start point and
 * splits the speed into x and y parts. run and runDown add to the shared clock, while the Last
 * variants read an earlier time without advancing it. Each call returns a new array.
 */
package com.telnelix.flycat.Helper;

/**
 * 主角的抛物线运动。速度乘以10为每秒像素，重力1000像素每秒平方：
 * reset(90, 50, ...) 升高125后约1秒回到起点高度。
 * run/runUp 先升后降，runDown（武器命中后）先下沉再升回并越过起点。
 * 返回 {x, y, flag}，上升时flag为0，否则为1。
 */
public class FC_Parabolic {
	private static final float SPEED_SCALE = 10f;
	private static final float GRAVITY = 1000f;
	private float startX, startY;
	private float speedX, speedY;
	private float time;

	public void reset(float angle, float speed, float[] xy) {
		startX = xy[0];
		startY = xy[1];
		// The angle is in degrees. Angle 45 with speed 20 gives about 141.4 pixels per second on
		// each axis.
		speedX = (float) Math.cos(Math.toRadians(angle)) * speed * SPEED_SCALE;
		speedY = (float) Math.sin(Math.toRadians(angle)) * speed * SPEED_SCALE;
		time = 0;
	}

	public float[] run(float delay) {
		// Time only accumulates, so reset must be called before each new arc.
		time += delay;
		return getPoint(time, 1);
	}

	public float[] runUp(float delay) {
		return run(delay);
	}

	public float[] runDown(float delay) {
		time += delay;
		// Mirrors the height about startY: with speedY 500 at t=0.2, run gives +80 and runDown
		// gives -80.
		return getPoint(time, -1);
	}

	/**
	 * t秒之前的位置（拖影），不改变当前进度
	 */
	public float[] runLast(float t) {
		// Clamped at 0, so a trail offset longer than the elapsed time stays at the start point.
		return getPoint(Math.max(time - t, 0), 1);
	}

	public float[] runUpLast(float t) {
		return runLast(t);
	}

	public float[] runDownLast(float t) {
		return getPoint(Math.max(time - t, 0), -1);
	}

	// direction 1: 向上抛出, -1: 向下抛出后被拉回
	private float[] getPoint(float t, int direction) {
		float y = startY + direction * (speedY * t - GRAVITY * t * t / 2);
		// Flag 0 means y is increasing. For runDown with speedY 500, vy is negative until t=0.5
		// (flag 1) and positive after it (flag 0).
		float vy = direction * (speedY - GRAVITY * t);
		// x grows linearly because nothing slows the horizontal motion.
		return new float[]{startX + speedX * t, y, vy > 0 ? 0 : 1};
	}
}
