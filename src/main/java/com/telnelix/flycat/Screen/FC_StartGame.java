/*
 * A start menu screen. show sets up the background, a UI layout read from UiData/StartGame.json,
 * two fire particles, two character previews with a selector, and two panels. The panels slide in
 * from the sides over 0.5 s; when the right panel arrives, isStartMove turns false and the fires
 * and UI begin to draw. The button whose onClick is "StartGame" sets isSelect, which switches to
 * UI group 1 and shows the selector. Dragging moves the selector between minX and maxX, with
 * damping past either bound. On release it snaps to the nearer character, and a tap on it without
 * a drag starts FC_MainGame with character 0 or 1.
 */
package com.telnelix.flycat.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.UI.TA_IUiLayoutListener;
import com.Tian.UI.TA_UiButton;
import com.Tian.UI.TA_UiCheck;
import com.Tian.UI.TA_UiLayout;
import com.Tian.UI.TA_UiSpriteBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.Helper.FC_AudioPath;
import com.telnelix.flycat.Model.FC_ParticleActor;
import com.telnelix.flycat.Model.FC_TextureActor;

/**
 * Serves as the screen, the UI layout listener and a raw input processor for dragging the
 * selector.
 */
public class FC_StartGame implements Screen, TA_IUiLayoutListener, InputProcessor {
    private SpriteBatch batch;
    private TextureRegion trBackGround;
    private Camera camera;
    private TA_UiLayout uiLayout;

    /**
     * Panels that slide in from the left and right edges when the screen opens.
     */
    private FC_TextureActor trActor0;
    private FC_TextureActor trActor1;
    private FC_ParticleActor fireActor0;
    private FC_ParticleActor fireActor1;

    private FC_TextureActor playerActor0, playerActor1;

    /**
     * Selector frame whose X stays between minX and maxX after each snap.
     */
    private FC_TextureActor selectActor;
    private float minX, maxX;

    /**
     * Set by the StartGame button; switches from the menu to character selection.
     */
    private boolean isSelect;
    /**
     * True until the right panel finishes sliding in; until then only the panels animate.
     */
    private boolean isStartMove = true;

    @Override
    public void show() {
        // FC_Config.Game may be null, in which case no ad is shown.
        if (FC_Config.Game != null) FC_Config.Game.showAd();

        camera = TA_Camera.getCamera();
        batch = new SpriteBatch();

        FC_Context.playMusic(FC_AudioPath.Music_BackGround0);

        trBackGround = FC_Context.Asset_Manager.getTextureRegion("BackGround-5-0");

        uiLayout = new TA_UiLayout("UiData/StartGame.json", TA_Camera.getCamera(), FC_Context.Asset_Manager);
        uiLayout.setListen(this);

        // This screen is checked ahead of uiLayout, and each of its handlers returns false, so
        // every event also reaches uiLayout.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(this);
        im.addProcessor(uiLayout);
        Gdx.input.setInputProcessor(im);


        ParticleEffect fireEffect = new ParticleEffect();
        fireEffect.load(Gdx.files.internal("Particle/Fire0"), Gdx.files.internal("Particle/"));
        fireActor0 = new FC_ParticleActor(455, 160, fireEffect);

        ParticleEffect fireEffect1 = new ParticleEffect();
        fireEffect1.load(Gdx.files.internal("Particle/Fire1"), Gdx.files.internal("Particle/"));
        fireActor1 = new FC_ParticleActor(350, 160, fireEffect1);

        // Each character has six frames, named Character-N-0 to Character-N-5.
        TextureRegion[] trs = new TextureRegion[6];
        for (int i = 0; i < trs.length; i++) {
            trs[i] = FC_Context.Asset_Manager.getTextureRegion("Character-0-" + i);
        }
        playerActor0 = new FC_TextureActor(trs);

        trs = new TextureRegion[6];
        for (int i = 0; i < trs.length; i++) {
            trs[i] = FC_Context.Asset_Manager.getTextureRegion("Character-1-" + i);
        }
        playerActor1 = new FC_TextureActor(trs);
        playerActor0.setPosition(270, 320);
        playerActor1.setPosition(430, 320);
        playerActor0.setScale(0.9f);
        playerActor1.setScale(0.9f);


        selectActor = new FC_TextureActor(FC_Context.Asset_Manager.getTextureRegion("Select"));
        selectActor.setPosition(260, 290);
        lastX = selectActor.getX();

        // With the characters at x = 270 and 430, minX = 255 and maxX = 412; the selector starts
        // at 260, beside character 0.
        minX = playerActor0.getX() - 15;
        maxX = playerActor1.getX() - 18;


        trActor0 = new FC_TextureActor(FC_Context.Asset_Manager.getTextureRegion("Start-0-0"));
        trActor1 = new FC_TextureActor(FC_Context.Asset_Manager.getTextureRegion("Start-0-1"));
        // The panels start just off screen (left at -width, right at WIDTH) and move to x = 0 and
        // WIDTH - width.
        trActor0.setPosition(0 - trActor0.getWidth(), 0);
        trActor1.setPosition(FC_Config.WIDTH, 0);

        trActor0.addAction(Actions.moveTo(0, 0, 0.5f));
        // The run action fires only after the move completes, ending the intro.
        trActor1.addAction(Actions.sequence(Actions.moveTo(FC_Config.WIDTH - trActor1.getWidth(), 0, 0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                isStartMove = false;
            }
        })));

    }


    @Override
    public void render(float delta) {
        // dialogRun and isBack guard against repeated onPressBack calls while the back key stays
        // down; isBack is cleared once the key is released.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            if (!FC_Config.isBack && FC_Config.Game != null && !FC_Config.dialogRun) {
                FC_Config.dialogRun = true;
                FC_Config.Game.onPressBack();
            }
        } else {
            FC_Config.isBack = false;
        }

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // The panels act only during the intro; afterwards they stay where their actions left
        // them.
        if (isStartMove) {
            trActor0.act(delta);
            trActor1.act(delta);
        }

        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.draw(trBackGround, 0, 0);
        trActor0.draw(batch, delta);
        trActor1.draw(batch, delta);
        if (!isStartMove) {
            fireActor0.draw(batch, delta);
            fireActor1.draw(batch, delta);
        }
        batch.end();

        // The UI layout draws itself, so it is rendered outside this batch's begin/end.
        if (!isStartMove) {

            if (isSelect) {
                uiLayout.renderGroup(1);
                // Acting the selector advances the snap moveTo actions added in touchUp.
                selectActor.act(delta);
                batch.begin();
                selectActor.draw(batch, delta);
                playerActor0.draw(batch, delta);
                playerActor1.draw(batch, delta);
                batch.end();
            } else {
                uiLayout.renderGroup(0);
            }
        }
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
        fireActor0.dispose();
        fireActor1.dispose();
    }

    @Override
    public void onClickSpriteBase(TA_UiSpriteBase spriteBase) {

    }

    @Override
    public void onClickButton(TA_UiButton button) {
        // getOnClick can be null, so it is checked before the string compare.
        if (button.getOnClick() != null && button.getOnClick().equals("StartGame")) {
            isSelect = true;

        }
    }

    @Override
    public void onClickCheck(TA_UiCheck check) {

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * lastX is the previous unprojected X, used as the drag delta base; downX is the X at press,
     * used to tell a tap from a drag.
     */
    private float lastX;
    private Vector3 downVector3 = new Vector3();
    private float downX;

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (isSelect) {
            downVector3.x = screenX;
            downVector3.y = screenY;
            // unproject turns screen coordinates (y down) into this camera's world coordinates.
            camera.unproject(downVector3);
            lastX = downVector3.x;
            downX = downVector3.x;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (isSelect) {
            // snap the selector to the nearer character
            if (selectActor.getX() < minX || selectActor.getX() - minX < maxX - selectActor.getX()) {
                selectActor.addAction(Actions.moveTo(minX, selectActor.getY(), Math.abs(selectActor.getX() - minX) / 500));
            } else if (selectActor.getX() > maxX || selectActor.getX() - minX > maxX - selectActor.getX()) {
                selectActor.addAction(Actions.moveTo(maxX, selectActor.getY(), Math.abs(selectActor.getX() - maxX) / 500));
            }

            downVector3.x = screenX;
            downVector3.y = screenY;
            camera.unproject(downVector3);
            // a tap on the selector (not a drag) starts the game with the selected character
            if (selectActor.hit(downVector3.x, downVector3.y, false) != null) {
                // A release more than 5 units from the press point counts as a drag, so no game
                // starts.
                if (Math.abs(downVector3.x - downX) > 5) return false;
                // The choice uses the selector's position before the snap action runs; being
                // nearer minX selects character 0, and nearer maxX selects character 1.
                if (selectActor.getX() - minX < maxX - selectActor.getX()) {
                    FC_Config.Game.setScreen(new FC_MainGame(0));

                } else if (selectActor.getX() - minX > maxX - selectActor.getX()) {

                    FC_Config.Game.setScreen(new FC_MainGame(1));
                }
            }
        }

        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (isSelect) {
            downVector3.x = screenX;
            downVector3.y = screenY;
            camera.unproject(downVector3);

            // dragging beyond the bounds is damped
            if (selectActor.getX() < minX) {
                // Past a bound, movement is scaled by 0.7 divided by the overshoot, at most 1, so resistance
                // grows the further it goes. At 7 units beyond the bound, a move of 10 becomes 1.
                selectActor.setX(selectActor.getX() + (downVector3.x - lastX) * Math.min(1f, 0.7f / Math.abs(selectActor.getX() - minX)));
            } else if (selectActor.getX() > maxX) {
                // The same damping applies past the right bound, scaled by the overshoot beyond
                // maxX.
                selectActor.setX(selectActor.getX() + (downVector3.x - lastX) * Math.min(1f, 0.7f / Math.abs(maxX - selectActor.getX())));
            } else {
                selectActor.setX(selectActor.getX() + (downVector3.x - lastX));
            }

            // Storing this X makes the next drag event apply only the new movement.
            lastX = downVector3.x;
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
