/*
 * Builds the course in map-sized chunks. create is called repeatedly and does nothing until the
 * last road's left edge is inside the screen width. It then takes a map for the current level from
 * FC_Context.All_Map, shifts its roads and props right by the last road's right edge, and adds
 * them to both the stage and the static lists. lastRoad tracks which road ends furthest right, and
 * destroyActor and reset keep the static lists in step with the stage.
 */
package com.telnelix.flycat.Helper;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.FC_Map;
import com.telnelix.flycat.FC_RoadOrProp;
import com.telnelix.flycat.Model.FC_PropActor;
import com.telnelix.flycat.Model.FC_RoadActor;

import java.util.ArrayList;
import java.util.List;

/**
 * 道路和道具生成类：最后一段道路进入屏幕时，在它后面接上当前等级的下一张地图
 * （游戏中随机选取，教学中按顺序只放一次）。
 */
public class FC_CreateRoadProp {
	/**
	 * Searched by id. roadData0 is checked before roadData1, so an id in both resolves to
	 * roadData0.
	 */
	public static List<FC_RoadData> roadData0 = new ArrayList<FC_RoadData>();
	public static List<FC_RoadData> roadData1 = new ArrayList<FC_RoadData>();
	public static List<FC_PropData> propData = new ArrayList<FC_PropData>();
	// 场上的道路和道具，所有实例共用同一列表（主角和碰撞检测读取它们）
	private static List<FC_RoadActor> allRoad = new ArrayList<FC_RoadActor>();
	private static List<FC_PropActor> allProp = new ArrayList<FC_PropActor>();
	private Stage stage;
	private boolean isDemo;
	/**
	 * Index of the next demo map; reset sets it back to 0.
	 */
	private int mapIndex;
	// 末端最靠右的道路
	private FC_RoadActor lastRoad;

	public FC_CreateRoadProp(Stage stage, boolean isDemo) {
		this.stage = stage;
		this.isDemo = isDemo;
		// Clears the shared static lists, so a new instance stops tracking actors placed by an
		// earlier one but leaves them on the stage.
		allRoad.clear();
		allProp.clear();
	}

	/**
	 * Builds a new actor on each call and returns null for an unknown id. create uses the result
	 * without checking it, so every road and prop id in a map must exist here.
	 */
	public static FC_RoadActor findRoad(int id) {
		for (FC_RoadData data : roadData0) {
			if (data.id == id)
				return new FC_RoadActor(data);
		}
		for (FC_RoadData data : roadData1) {
			if (data.id == id)
				return new FC_RoadActor(data);
		}
		return null;
	}

	public static FC_PropActor findProp(int id) {
		for (FC_PropData data : propData) {
			if (data.id == id)
				return new FC_PropActor(data);
		}
		return null;
	}

	public List<FC_RoadActor> getAllRoad() {
		return allRoad;
	}

	public List<FC_PropActor> getAllProp() {
		return allProp;
	}

	/**
	 * 最后一段道路的起点X
	 */
	public float getLastX() {
		// 0 before any road has been placed.
		return lastRoad == null ? 0 : lastRoad.getX();
	}

	public void create() {
		// Compares the last road's left edge, not its right edge, so the next map is attached as
		// soon as that road starts entering the screen.
		if (lastRoad != null && lastRoad.getX() >= FC_Config.WIDTH)
			return;
		List<FC_Map> maps = FC_Context.All_Map.get(FC_Config.GameLevel);
		if (maps == null || maps.isEmpty())
			return;
		FC_Map map;
		if (isDemo) {
			// In demo mode each map is placed once, and nothing more is added after the last one.
			if (mapIndex >= maps.size())
				return;
			map = maps.get(mapIndex++);
		} else {
			// MathUtils.random(n) includes n, so with three maps the index is 0, 1 or 2.
			map = maps.get(MathUtils.random(maps.size() - 1));
		}
		// The first map starts at 0. After a road at x 600 that is 300 wide, offsetX is 900, so a
		// road with X 50 lands at 950.
		float offsetX = lastRoad == null ? 0 : lastRoad.getX() + lastRoad.getWidth();
		for (FC_RoadOrProp r : map.Road) {
			FC_RoadActor road = findRoad(r.ID);
			road.setPosition(offsetX + r.X, r.Y);
			stage.addActor(road);
			allRoad.add(road);
			// Right edges are compared, and >= lets a later road that ends at the same point take
			// over. Props never affect lastRoad.
			if (lastRoad == null || road.getX() + road.getWidth() >= lastRoad.getX() + lastRoad.getWidth())
				lastRoad = road;
		}
		for (FC_RoadOrProp p : map.Prop) {
			FC_PropActor prop = findProp(p.ID);
			prop.setPosition(offsetX + p.X, p.Y);
			stage.addActor(prop);
			allProp.add(prop);
		}
	}

	/**
	 * The actor is in at most one list, and the other list ignores the call. The actor stays on
	 * the stage, and lastRoad is not changed.
	 */
	public void destroyActor(Actor actor) {
		allRoad.remove(actor);
		allProp.remove(actor);
	}

	/**
	 * 清空场上的道路和道具，重新从第一张地图开始
	 */
	public void reset() {
		for (FC_RoadActor road : allRoad)
			road.remove();
		for (FC_PropActor prop : allProp)
			prop.remove();
		allRoad.clear();
		allProp.clear();
		// With lastRoad null, the next create places its map from x 0 again.
		lastRoad = null;
		mapIndex = 0;
	}
}
