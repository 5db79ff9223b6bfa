/*
 * Runs a scripted tutorial level. show builds a stage holding the ship and player actors over a
 * road generator, and render draws the background, weapon and stage, then a hint label chosen by
 * the step counter. Actors move only while FC_Config.isPlay is true. Collision pauses play when a
 * fixed probe polygon stops touching every road, and steps 3 and 4 also pause it. Each touch on a
 * paused screen resumes play and advances the step, and every touch after the first is also passed
 * to the player. The Back key, or a touch after the end, returns to FC_StartGame.
 */
package com.telnelix.flycat.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telnelix.flycat.Enum.FC_PlayerStatus;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.Helper.FC_AudioPath;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;
import com.telnelix.flycat.Model.FC_PlayerActor;
import com.telnelix.flycat.Model.FC_PropActor;
import com.telnelix.flycat.Model.FC_RoadActor;
import com.telnelix.flycat.Model.FC_ShipActor;

import java.util.Date;

public class FC_GameDemo implements Screen,  GestureListener {
	private SpriteBatch batch; 
	private BitmapFont bitmapFont1,bitmapFont2;
	private Camera camera;
	private Stage stage;
	private FC_ShipActor headActor;
	private FC_PlayerActor playerActor;
	private TextureRegion texture_Background;
	private FC_CreateRoadProp createRoadProp;
	/**
	 * Armed flag for collision: it is true while a road is under the probe and is cleared when the
	 * probe leaves all roads, so each gap pauses the game once.
	 */
	private boolean isDemoCrash=true;
    private ShapeRenderer shapeRenderer=new ShapeRenderer();
	/**
	 * Copy of the player's collision shape, placed 25 right of and 30 below the player's start
	 * position; it is positioned only in show, so it always tests the same spot.
	 */
	private Polygon demoPolygon ;
	private TextureRegion[]demoLabel=new TextureRegion[5];
	private TextureRegion[]mouseLabel=new TextureRegion[2];
	/**
	 * Index into mouseLabel and the time in milliseconds it last changed; render flips the index
	 * every 200 ms to animate the touch hint.
	 */
	private int mouseCurrent=0;
	private long mouseStatusTime;
	/**
	 * Tutorial progress, raised by one with each resuming touch; render picks the hint label from
	 * it and treats steps 3 and 4 specially.
	 */
	private int step=0;
	/**
	 * Set once the last step runs out of road; the next touch leaves for the start screen.
	 */
	private boolean isOver=false;
	@Override
	public void show() { 
		camera=TA_Camera.getCamera();
		bitmapFont1 = new BitmapFont(Gdx.files.internal("Font/f1.fnt"),Gdx.files.internal("Font/f1.png"), false);
		bitmapFont2 = new BitmapFont(Gdx.files.internal("Font/f.fnt"),Gdx.files.internal("Font/f.png"), false);
		stage = new Stage();
		stage.setCamera(camera);
		// The stage gets input first, then the gesture detector that calls touchDown on this
		// screen.
		InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(stage);
        im.addProcessor(new GestureDetector(this));
		Gdx.input.setInputProcessor(im);
		batch = stage.getSpriteBatch();
	
		texture_Background=FC_Context.Asset_Manager.getTextureRegion("BackGround-1-0");
		mouseLabel[0]=FC_Context.Asset_Manager.getTextureRegion("Label-6-0");
		mouseLabel[1]=FC_Context.Asset_Manager.getTextureRegion("Label-6-1");

		demoLabel[0]=FC_Context.Asset_Manager.getTextureRegion("Label-7-0");
		demoLabel[1]=FC_Context.Asset_Manager.getTextureRegion("Label-5-0");
		demoLabel[2]=FC_Context.Asset_Manager.getTextureRegion("Label-5-1");
		demoLabel[3]=FC_Context.Asset_Manager.getTextureRegion("Label-5-2");
		demoLabel[4]=FC_Context.Asset_Manager.getTextureRegion("Label-5-3");
		// This instance only supplies the road list to the player; the second one below lays the
		// roads, and since all instances share one list, the player checks the roads it lays.
		createRoadProp=new FC_CreateRoadProp(stage,true);

		
		TextureRegion[]trs=new TextureRegion[11];
		for (int i = 0; i < trs.length; i++) {
			trs[i]=FC_Context.Asset_Manager.getTextureRegion("Character-0-"+i);
		}	
		Polygon playerPolygon=FC_Context.GetPolygon("Character-0-5");
		Polygon weaponPolygon=FC_Context.GetPolygon("Weapon-0-1");
		TextureRegion weaponTr=FC_Context.Asset_Manager.getTextureRegion("Weapon-0-1");
		playerActor=new FC_PlayerActor(trs,playerPolygon,weaponTr,weaponPolygon,createRoadProp.getAllRoad());
		playerActor.setPosition(120,95);
		trs=new TextureRegion[9];
		for (int i = 0; i < trs.length; i++) {
			trs[i]=FC_Context.Asset_Manager.getTextureRegion("Ship-0-"+i);
		}
		headActor=new FC_ShipActor(trs,true);
		headActor.setPosition(60, 300);
		stage.addActor(headActor);
		trs=new TextureRegion[26];
		for (int i = 0; i < trs.length; i++) {
			trs[i]=FC_Context.Asset_Manager.getTextureRegion("Label-2-"+i);
		}
		stage.addActor(headActor);	
		stage.addActor(playerActor);
		createRoadProp=new FC_CreateRoadProp(stage,true);
		playerActor.setDuration(0.085f);

		// isPlay is set back to false at the end of setup, so the demo opens paused until the
		// first touch.
		FC_Config.isPlay=true;
		FC_Config.GameLevel=-1;
		FC_Context.playMusic(FC_AudioPath.Music_BackGround1);
		demoPolygon=new Polygon(playerActor.getPolygon().getVertices());
		demoPolygon.setPosition(playerActor.getX()+25, playerActor.getY()-30);
		mouseStatusTime=new Date().getTime();
		headActor.setScore(1);
		headActor.setDuration(0.08f);
		playerActor.setDuration(0.08f);
		FC_Config.MoveSpeed=500;
		FC_Config.isPlay=false;
	}

	@Override
	public void render(float delta) {

		if(Gdx.input.isKeyPressed(Keys.BACK)){
				FC_Config.isBack=true;
				FC_Config.Game.setScreen(new FC_StartGame());
				return;
		}
	        Gdx.gl.glClearColor(1, 1, 1, 1);  
	        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	        camera.update();
	        batch.begin();
	        batch.draw(texture_Background,0,0);
	        // Background and weapon are drawn in their own batch pass before the stage, so they
	        // appear beneath every actor.
	        playerActor.getWeapon().draw(batch, 1);
	        batch.end();
	        // Removing and re-adding the player moves it to the end of the stage's actor list, so
	        // it draws over actors added later, such as new roads.
	        stage.getActors().removeValue(playerActor, false);
	        stage.addActor(playerActor);

			// While paused the stage is still drawn but not advanced, which freezes the scene.
			if(FC_Config.isPlay)
				stage.act();
	        stage.draw();
	        
        batch.begin();
		// With two frames the index runs 0, 1, 0, ... and changes once per 200 ms.
		if(new Date().getTime()-mouseStatusTime>200){
			mouseStatusTime=new Date().getTime();
			if(mouseCurrent<mouseLabel.length-1){
				mouseCurrent++;
			}else{
				mouseCurrent=0;
			}
		}
		
		if(!FC_Config.isPlay){
			batch.draw(mouseLabel[mouseCurrent],600,80);
		}
	   	batch.draw(demoLabel[0],150,0);
        	// Step 0 shows demoLabel[1], step 1 shows [2], steps 2 and 3 share [3], and step 4 and
        	// beyond show [4], each drawn over demoLabel[0].
        	if(step==0){
        		batch.draw(demoLabel[1],150,0);
        	}else if(step==1){
        		batch.draw(demoLabel[2],150,0);
        	}else if(step==2||step==3){
        		batch.draw(demoLabel[3],150,0);
        	}else{
        		batch.draw(demoLabel[4],150,0);
        	}
        	
        	// On the last step the demo ends once the generator's last road x falls below 500; for
        	// example, 480 pauses play and sets isOver.
        	if(step==4){
        		if(createRoadProp.getLastX()<500){
            			FC_Config.isPlay=false;
            			isOver=true;
        		}
        	}
		batch.end();

	        // Destroyed actors are drained before collision so it never tests removed roads, and
	        // again after create so anything queued this frame is gone before the next draw.
	        destroyData();
	        collision();
	        createRoadProp.create();
	        destroyData();
	        // The touch that makes the step 3 gets one frame of play before this pauses again; the
	        // next touch moves on to step 4.
	        if(step==3)FC_Config.isPlay=false;

	        	playerActor.getWeapon().drawWeaponLine(shapeRenderer);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void hide() {
		// Leaving the screen frees its stage, fonts, shape renderer and ship actor.
		dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() { 
		stage.dispose();
		bitmapFont1.dispose();
		bitmapFont2.dispose();
		shapeRenderer.dispose();
		headActor.dispose();
	}
	/**
	 * Outlines the player, weapon, road and prop polygons in red to show the collision shapes.
	 */
	private void drawRe(){
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(new Color(1, 0, 0, 1));
		playerActor.drawPolygon(shapeRenderer);
		playerActor.getWeapon().drawPolygon(shapeRenderer);
		for (FC_RoadActor actor:createRoadProp.getAllRoad()) {
			actor.drawPolygon(shapeRenderer);
		}
		for (FC_PropActor actor:createRoadProp.getAllProp()) {
			actor.drawPolygon(shapeRenderer);
		}
		shapeRenderer.end();
	}
	private void collision(){
			
			boolean isdown=true;
			// Collision is tested only while the player is in Normal status; other statuses leave
			// isDemoCrash unchanged.
			if(playerActor.getStatus()==FC_PlayerStatus.Normal){
							for (FC_RoadActor actor:createRoadProp.getAllRoad()) {
								// Any single road overlapping the probe counts as ground, and the
								// loop stops at the first one.
								if(Intersector.overlapConvexPolygons(actor.getPolygon(),demoPolygon)){
									isdown=false;
									break;
								}
							}
						
							if(isdown&&isDemoCrash){
								isDemoCrash=false;
								FC_Config.isPlay=false;
							}
							if(!isdown&&!isDemoCrash){
								isDemoCrash=true;
							}
			}

	}
	private void destroyData(){
		// Drains FC_Context.Need_Destroy from the front, removing each actor from the stage and
		// passing it to the generator's destroyActor, until the list is empty.
		while(FC_Context.Need_Destroy.size()>0){
			stage.getActors().removeValue(FC_Context.Need_Destroy.get(0),false);
			createRoadProp.destroyActor(FC_Context.Need_Destroy.get(0));
			FC_Context.Need_Destroy.remove(0);
		}
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// After the end, any touch switches to the start screen; the code below still runs for
		// this touch.
		if(isOver){
			FC_Config.Game.setScreen(new FC_StartGame());
		}
		if(!FC_Config.isPlay){
			FC_Config.isPlay=true;
			// The first touch only starts the demo; later touches also reach the player, e.g. the
			// touch at step 1 makes it step 2 and acts on the player.
			if(step!=0)
				playerActor.touchDown(x, y, pointer, button);
			step++;
			// The ship shows step+1, so it starts at 1 from show and counts up with each touch.
			headActor.setScore(step+1);
		}
		return true;
	}
	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

}
