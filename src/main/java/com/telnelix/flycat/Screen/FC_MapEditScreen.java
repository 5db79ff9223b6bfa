/*
 * A map editor screen for placing road and prop pieces. show builds a palette of 40x40 buttons,
 * with road templates in the top row and prop templates in the row below. Clicking a button drops
 * that piece at the camera centre and records it in allRoadActors or allPropActors. Each placed
 * piece gets a MoveClickListener, which drags it with snapping and deletes it on a double tap.
 * Every frame, render polls keys through handleInput: A/D pan, L loads ../Map/Data.json, C/V
 * clear, S prints the map as JSON, and LEFT/RIGHT nudge every piece. The two lists must mirror the
 * pieces on the stage, because S exports only what they hold.
 */
package com.telnelix.flycat.Screen;

import com.Tian.Json.JSONArray;
import com.Tian.Json.JSONException;
import com.Tian.Json.JSONObject;
import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.UI.TA_File;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.telnelix.flycat.Enum.FC_ActorType;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;
import com.telnelix.flycat.Model.FC_CollideActor;
import com.telnelix.flycat.Model.FC_PropActor;
import com.telnelix.flycat.Model.FC_RoadActor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The stage shares its camera with TA_Camera, so panning moves the view over the placed pieces,
 * while the palette buttons are shifted by the same amount to stay put on screen.
 */
public class FC_MapEditScreen implements Screen {
    private SpriteBatch batch;
    private Stage stage;
    private Camera camera;
    private List<Button> buttons;

    /**
     * These lists are the editor's record of placed pieces; export reads only them, and removal
     * and reload keep them in step with the stage.
     */
    private List<FC_PropActor> allPropActors;
    private List<FC_RoadActor> allRoadActors;
    /**
     * Time of the last export in milliseconds from Date.getTime, used to allow at most one export
     * every 500 ms.
     */
    private long butSTime = 0;
    @Override
    public void show() {
        camera = TA_Camera.getCamera();


        buttons = new ArrayList<Button>();
        // Sets the shared game config to level 1 and non-play mode before building the editor.
        FC_Config.GameLevel = 1;
        FC_Config.isPlay = false;
        stage = new Stage(FC_Config.WIDTH, FC_Config.HEIGHT, false);
        stage.setCamera(camera);

        // The stage is the only input processor, so button and piece listeners receive touches,
        // while keys are polled in handleInput instead of via events.
        Gdx.input.setInputProcessor(stage);
        batch = stage.getSpriteBatch();

        // Each road template gets one button along the top edge; for example, i = 3 gives x = 120
        // and y = screen height - 40.
        for (int i = 0; i < FC_CreateRoadProp.roadData0.size(); i++) {
            // A NinePatch with zero borders stretches the template's first texture region to fill
            // the 40x40 button.
            NinePatch patch = new NinePatch(FC_CreateRoadProp.roadData0.get(i).getTextureRegions()[0], 0, 0, 0, 0);
            Button button = new Button(new Button.ButtonStyle(new NinePatchDrawable(patch), null, null));
            button.setWidth(40);
            button.setHeight(40);
            button.setX(i * 40);
            button.setY(Gdx.graphics.getHeight() - 40);
            stage.addActor(button);
            buttons.add(button);
            // The listener captures the type and id, so a click spawns that template.
            button.addListener(new MyClickListener1(FC_ActorType.Road, FC_CreateRoadProp.roadData0.get(i).id));
        }

        // Prop buttons use the same layout, one row (40 units) below the road buttons.
        for (int i = 0; i < FC_CreateRoadProp.propData.size(); i++) {
            NinePatch patch = new NinePatch(FC_CreateRoadProp.propData.get(i).getTextureRegions()[0], 0, 0, 0, 0);
            Button button = new Button(new Button.ButtonStyle(new NinePatchDrawable(patch), null, null));
            button.setWidth(40);
            button.setHeight(40);
            button.setX(i * 40);
            button.setY(Gdx.graphics.getHeight() - 80);
            stage.addActor(button);
            buttons.add(button);
            button.addListener(new MyClickListener1(FC_ActorType.Prop, FC_CreateRoadProp.propData.get(i).id));
        }

        allRoadActors = new ArrayList<FC_RoadActor>();
        allPropActors = new ArrayList<FC_PropActor>();
    }

    @Override
    public void render(float delta) {
        // A JSONException from loading or saving is caught here, an error message goes to stderr,
        // and the frame still draws.
        try {
            handleInput();
        } catch (JSONException e) {
            System.err.println("保存出错");
        }
        Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.draw();
        batch.begin();
        batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        batch.dispose();
    }

    /**
     * Units the camera and buttons shift per frame while A or D is held; delta is not applied.
     */
    private float moveSpeed = 5;

    /**
     * Listener on a palette button that places one piece of its captured type and id.
     */
    private class MyClickListener1 extends ClickListener {
        private FC_ActorType type;
        private int id;

        public MyClickListener1(FC_ActorType type, int id) {
            this.type = type;
            this.id = id;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            FC_CollideActor actor;
            if (type == FC_ActorType.Prop) {
                // Props start at the camera's current centre height.
                actor = FC_CreateRoadProp.findProp(id);
                actor.setY(camera.position.y);
            } else {
                actor = FC_CreateRoadProp.findRoad(id);
                // Roads with ids 0, 1 and 5 get fixed heights; any other id keeps whatever Y
                // findRoad returned it with.
                if (id == 0) {
                    actor.setY(55);
                } else if (id == 1) {
                    actor.setY(70);
                } else if (id == 5) {
                    actor.setY(370);
                }
            }

            // Both kinds get the camera centre X, so a new piece appears in the middle of the
            // current view.
            actor.setX(camera.position.x);
            stage.addActor(actor);
            // Each piece gets its own MoveClickListener, so tap timing and drag offset are kept
            // per piece.
            actor.addListener(new MoveClickListener());
            // Adding the piece to its list is what makes S export it and LEFT/RIGHT nudge it.
            if (actor instanceof FC_PropActor) {
                allPropActors.add((FC_PropActor) actor);
            } else if (actor instanceof FC_RoadActor) {
                allRoadActors.add((FC_RoadActor) actor);
            }
            // Returning true tells scene2d this listener handled the press.
            return true;
        }
    }

    /**
     * Per-piece listener that handles dragging with snapping and deletion by double tap.
     */
    private class MoveClickListener extends ClickListener {
        private float offsetX = 0, offsetY = 0;
        /**
         * Time of the last single tap; starting at 0 means the first touch always counts as a
         * single tap.
         */
        private long doubleTime = 0;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // a second touch within 200 ms removes the actor
            if (new Date().getTime() - doubleTime < 200) {
                // The piece is taken off the stage and out of its list, so it no longer draws or
                // exports.
                stage.getActors().removeValue(event.getTarget(), false);
                if (event.getTarget() instanceof FC_PropActor) {
                    allPropActors.remove(event.getTarget());
                } else if (event.getTarget() instanceof FC_RoadActor) {
                    allRoadActors.remove(event.getTarget());
                }
            } else {
                // Keeping the local grab point lets the drag hold the piece at the same spot under
                // the pointer.
                doubleTime = new Date().getTime();
                offsetX = x;
                offsetY = y;
            }
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (event.getTarget() instanceof FC_PropActor) {
                // Props snap to a 20-unit grid: with stageX 135 and offsetX 10, 125 / 20 = 6.25,
                // which truncates to 6, giving x = 120. The int cast truncates toward zero.
                event.getTarget().setX((int) ((event.getStageX() - offsetX) / 20) * 20);
                event.getTarget().setY((int) ((event.getStageY() - offsetY) / 20) * 20);
            } else {
                // Roads move only horizontally, snapping to even X values; their Y stays fixed.
                event.getTarget().setX((int) ((event.getStageX() - offsetX) / 2) * 2);
            }

            // Y is clamped after snapping, so no piece sits below 0.
            if (event.getTarget().getY() < 0) event.getTarget().setY(0);
        }
    }

    /**
     * Uses isKeyPressed, so each held key acts every frame; only S is throttled. A held L reloads
     * the file again on each frame.
     */
    private void handleInput() throws JSONException {
        if (Gdx.input.isKeyPressed(Input.Keys.A)) {
            camera.position.x -= moveSpeed;
            // The buttons move with the camera so they keep the same screen positions.
            for (Button button : buttons) {
                button.setX(button.getX() - moveSpeed);
            }
        }
        // reset the view and load the map from file
        if (Gdx.input.isKeyPressed(Input.Keys.L)) {
            // Shifting each button by 400 - camera.x before the camera is reset keeps its screen
            // position; for example, with the camera at 1000, a button at 1040 moves to 440.
            for (Button button : buttons) {
                button.setX(button.getX() - camera.position.x + 400);
            }
            camera.position.x = 400;
            allPropActors.clear();
            allRoadActors.clear();
            // Clearing the stage also drops the buttons, so they are added back.
            stage.getActors().clear();
            for (Button b : buttons) {
                stage.addActor(b);
            }
            try {
                // An IOException is printed and leaves the map empty; a JSONException propagates
                // to render.
                String str = TA_File.readFile("../Map/Data.json");
                JSONObject object = new JSONObject(str);
                allPropActors.clear();
                allRoadActors.clear();
                JSONArray propArray = object.getJSONArray("Prop");
                JSONArray roadArray = object.getJSONArray("Road");
                // Roads are added before props, so the stage draws props on top.
                for (int i = 0; i < roadArray.length(); i++) {
                    JSONObject obj = roadArray.getJSONObject(i);
                    // ID selects the template, and X and Y are restored; the L value written by S
                    // is not read back.
                    FC_RoadActor roadActor = FC_CreateRoadProp.findRoad(obj.getInt("ID"));
                    roadActor.setX((float) obj.getDouble("X"));
                    roadActor.setY((float) obj.getDouble("Y"));
                    roadActor.addListener(new MoveClickListener());
                    allRoadActors.add(roadActor);
                    stage.addActor(roadActor);
                }
                for (int i = 0; i < propArray.length(); i++) {
                    JSONObject obj = propArray.getJSONObject(i);
                    FC_PropActor propActor = FC_CreateRoadProp.findProp(obj.getInt("ID"));
                    propActor.setX((float) obj.getDouble("X"));
                    propActor.setY((float) obj.getDouble("Y"));
                    propActor.addListener(new MoveClickListener());
                    allPropActors.add(propActor);
                    stage.addActor(propActor);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (Gdx.input.isKeyPressed(Input.Keys.D)) {
            camera.position.x += moveSpeed;
            for (Button button : buttons) {
                button.setX(button.getX() + moveSpeed);
            }
        }
        // reset the view and clear the map
        if (Gdx.input.isKeyPressed(Input.Keys.C)) {
            for (Button button : buttons) {
                button.setX(button.getX() - camera.position.x + 400);
            }
            camera.position.x = 400;
            allPropActors.clear();
            allRoadActors.clear();
            stage.getActors().clear();
            for (Button b : buttons) {
                stage.addActor(b);
            }
        }
        // Does the same reset and clear as C.
        if (Gdx.input.isKeyPressed(Input.Keys.V)) {
            for (Button button : buttons) {
                button.setX(button.getX() - camera.position.x + 400);
            }
            camera.position.x = 400;
            allPropActors.clear();
            allRoadActors.clear();
            stage.getActors().clear();
            for (Button b : buttons) {
                stage.addActor(b);
            }
        }

        // print the map as JSON, at most once every 500 ms
        if (Gdx.input.isKeyPressed(Input.Keys.S)) {
            if (new Date().getTime() - butSTime > 500) {
                float offsetX = 0;
                butSTime = new Date().getTime();
                JSONObject objMap = new JSONObject();
                // The level is always written as 1.
                objMap.put("Level", 1);

                JSONArray roadArray = new JSONArray();
                JSONArray propArray = new JSONArray();
                for (FC_RoadActor actor : allRoadActors) {
                    JSONObject obj = new JSONObject();
                    obj.put("ID", actor.getRoadID());
                    obj.put("X", actor.getX() - offsetX);
                    obj.put("Y", actor.getY());
                    // L holds the piece's current width.
                    obj.put("L", actor.getWidth());
                    roadArray.put(obj);
                }
                for (FC_PropActor actor : allPropActors) {
                    JSONObject obj = new JSONObject();
                    obj.put("ID", actor.getPropId());
                    obj.put("X", actor.getX() - offsetX);
                    obj.put("Y", actor.getY());
                    obj.put("L", actor.getWidth());
                    propArray.put(obj);
                }
                objMap.put("Road", roadArray);
                objMap.put("Prop", propArray);
                // The JSON goes to stdout only; L reads from ../Map/Data.json, so the map loads
                // only once this output is saved there.
                System.out.println(objMap.toString());
            }
        }
        // LEFT/RIGHT move every listed piece by 1 unit per frame and leave the camera and buttons
        // alone.
        if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
            for (FC_RoadActor roadActor : allRoadActors) {
                roadActor.setX(roadActor.getX() - 1);
            }
            for (FC_PropActor propActor : allPropActors) {
                propActor.setX(propActor.getX() - 1);
            }
        }
        if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
            for (FC_RoadActor roadActor : allRoadActors) {
                roadActor.setX(roadActor.getX() + 1);
            }
            for (FC_PropActor propActor : allPropActors) {
                propActor.setX(propActor.getX() + 1);
            }
        }
    }
}
