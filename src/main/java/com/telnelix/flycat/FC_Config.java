/*
 * Holds process-wide game settings: the fixed 800 by 480 screen size, player jump, slide and
 * collision angles and speeds, and prop scores. It also holds mutable flags that other classes
 * read and write directly, such as the running game, level, move speed and dialog state.
 */
package com.telnelix.flycat;

public class FC_Config {
	/**
	 * Assigned in FC_FlyCatGame.create so other code can reach the running game.
	 */
	public static FC_FlyCatGame Game;
	public static final boolean DEBUG = true;
	public final static int WIDTH = 800;
	public final static int HEIGHT = 480;
	public final static float STAGE_WORLD_RATIO = 1.0f;
	
	public static final String PACKAGE_NAME = "com.RuiYou.FlyCat";
	public static boolean isBack = false;
	public static final float PLAYER_JUMP_ANGLE = 90f;
	public static final float PLAYER_SLIDE_ANGLE = 85f;
	public static final float PLAYER_COLL_ANGLE = 90;
	public static final float PLAYER_JUMP_SPEED = 50f;
	public static final float PLAYER_SLIDE_SPEED = 30f;
	public static final float PLAYER_COLL_SPEED = 40f;
	public static final int[] PROP_SCORE = {5, 50};
	public static boolean isPlay = false;
	public static float MoveSpeed = 450f;
	public static int GameLevel = 0;
	public static float ScoreRatio;
	public static boolean dialogRun = false;
}
