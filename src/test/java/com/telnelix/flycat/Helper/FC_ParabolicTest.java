/*
 * Steps FC_Parabolic a sixtieth of a second at a time from a start point given to reset. run
 * covers a jump from the ground at y 75, and runDown covers a swing that first sinks below its
 * start. The third value returned is a flag that changes as the curve passes back through the
 * start height.
 */
package com.telnelix.flycat.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FC_ParabolicTest {
	private static final float FRAME = 1 / 60f;

	@Test
	public void groundJumpRisesThenLandsWithinASecond() {
		FC_Parabolic p = new FC_Parabolic();
		p.reset(90, 50, new float[]{120, 75});
		float[] xy = p.run(FRAME);
		assertEquals(0, xy[2], 0);
		float t = FRAME, top = 0;
		// Stops at the first step below the start height 75, or after 3 s, so t ends as the flight
		// time.
		while (xy[1] >= 75 && t < 3) {
			top = Math.max(top, xy[1]);
			xy = p.run(FRAME);
			t += FRAME;
		}
		assertEquals(1, xy[2], 0);
		assertEquals(120, xy[0], 0.01f);
		assertTrue("landed after " + t, t > 0.8f && t < 1.1f);
		assertTrue(top > 150);
		// the trail looks back along the same curve without moving it
		assertTrue(p.runLast(0.5f)[1] > 150);
		assertEquals(xy[1], p.runLast(0)[1], 0.01f);
		assertEquals(xy[1], p.run(0)[1], 0.01f);
	}

	@Test
	public void hookSwingSinksThenClimbsPastItsStart() {
		FC_Parabolic p = new FC_Parabolic();
		p.reset(80, 33, new float[]{120, 150});
		float[] xy = p.runDown(FRAME);
		assertTrue(xy[1] < 150);
		assertEquals(1, xy[2], 0);
		float low = xy[1];
		// At most 60 steps, one second, stopping once the flag is back to 0 and y is above the
		// start height 150.
		for (int i = 0; i < 60 && !(xy[2] == 0 && xy[1] > 150); i++) {
			xy = p.runDown(FRAME);
			low = Math.min(low, xy[1]);
		}
		assertTrue(low < 120);
		assertTrue(xy[1] > 150);
		assertEquals(0, xy[2], 0);
		assertTrue(xy[0] > 120);
		// Ten seconds back along the swing still reads the start height 150.
		assertEquals(150, p.runDownLast(10)[1], 0.01f);
	}
}
