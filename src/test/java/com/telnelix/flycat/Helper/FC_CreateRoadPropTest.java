/*
 * Drives the road and prop generator directly on a bare Stage, with no screen around it. create()
 * fills the road list it hands out and puts roads and props on the stage, adds nothing while the
 * last road is still far to the right, and appends the next map once every actor has been scrolled
 * so that the last road starts at x 700. The second test turns the tutorial flag on at GameLevel
 * -1 and checks that two generators share one road list.
 */
package com.telnelix.flycat.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.GameHost;
import com.telnelix.flycat.Model.FC_RoadActor;

import java.util.List;

import org.junit.Test;

public class FC_CreateRoadPropTest extends GameHost {
	/** Scrolls every actor so that the last road starts at x. */
	private static void scrollLastRoadTo(Stage stage, FC_CreateRoadProp c, float x) {
		// dx is how far the last road sits from x, and shifting every actor by it keeps their
		// spacing: a last road at 1500 with x 700 moves everything 800 left.
		float dx = c.getLastX() - x;
		for (Actor a : stage.getActors())
			a.setX(a.getX() - dx);
	}

	@Test
	public void appendsMapsWhenTheLastRoadComesIntoViewAndDropsDestroyedOnes() {
		startGame();
		Stage stage = new Stage();
		FC_Config.GameLevel = 0;
		FC_CreateRoadProp c = new FC_CreateRoadProp(stage, false);
		List<FC_RoadActor> roads = c.getAllRoad();
		c.create();
		int n = roads.size();
		assertTrue(n > 0);
		assertEquals(0, roads.get(0).getX(), 0);
		assertEquals(n + c.getAllProp().size(), stage.getActors().size);
		c.create();
		assertEquals(n, roads.size());
		scrollLastRoadTo(stage, c, 700);
		FC_RoadActor last = roads.get(roads.size() - 1);
		c.create();
		assertTrue(roads.size() > n);
		// The first road of the new map starts right after the old last road, at 700 plus that
		// road's width.
		assertEquals(700 + last.getWidth(), roads.get(n).getX(), 0);
		FC_RoadActor first = roads.get(0);
		first.remove();
		c.destroyActor(first);
		assertFalse(roads.contains(first));
		c.reset();
		// reset() empties both lists and the stage, so the next create() starts again at x 0.
		assertEquals(0, roads.size() + c.getAllProp().size() + stage.getActors().size);
		c.create();
		assertEquals(0, roads.get(0).getX(), 0);
	}

	@Test
	public void tutorialMapsComeOnceInOrderOnTheSharedLists() {
		startGame();
		Stage stage = new Stage();
		FC_Config.GameLevel = -1;
		FC_CreateRoadProp first = new FC_CreateRoadProp(stage, true);
		FC_CreateRoadProp c = new FC_CreateRoadProp(stage, true);
		assertSame(first.getAllRoad(), c.getAllRoad());
		for (int i = 0; i < 3; i++) {
			c.create();
			scrollLastRoadTo(stage, c, 700);
		}
		// both tutorial maps, the one opening with the high road second, and no more
		assertEquals(11, c.getAllRoad().size());
		assertEquals(370, c.getAllRoad().get(5).getY(), 0);
	}
}
