/*
 * Runs the main play screen: show() loads textures, font, the UI layout and the actors, routes
 * input through a multiplexer and starts at level 0. Each frame, render() draws the background and
 * weapon, then the stage with the player on top, then the bottom progress bar and score. It then
 * scores prop pickups, raises the level, moves the bar, spawns road and props (or draws the reset
 * UI after game over), and removes actors queued in FC_Context.Need_Destroy. Static flags in
 * FC_Config (isPlay, GameLevel, MoveSpeed) carry state between this screen, the actors and the
 * prop generator; onDelete ends a run and the ResetGame button calls resetGame.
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
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.telnelix.flycat.Enum.FC_PlayerStatus;
import com.telnelix.flycat.Enum.FC_ShipStatus;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.Helper.FC_AudioPath;
import com.telnelix.flycat.Helper.FC_CreateRoadProp;
import com.telnelix.flycat.Interface.FC_ICharacter;
import com.telnelix.flycat.Model.FC_LabelActor;
import com.telnelix.flycat.Model.FC_PlayerActor;
import com.telnelix.flycat.Model.FC_PropActor;
import com.telnelix.flycat.Model.FC_RoadActor;
import com.telnelix.flycat.Model.FC_ShipActor;

/**
 * 游戏主逻辑
 */
public class FC_MainGame implements InputProcessor, Screen, FC_ICharacter, TA_IUiLayoutListener {

    // -----------------------------------------------------------------------------------
    // 画笔
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    // 相机
    private Camera camera;

    // -----------------------------------------------------------------------------------
    // 背景图片资源
    private TextureRegion texture_Background, texture_Background1;
    // 底层
    private TextureRegion texture_Bottom;
    // 底部指向图片
    private TextureRegion texture_BottomHead;
    // Gold背景
    private TextureRegion texture_Gold;
    // 当前底部条位置
    private float nowBottomValue = 115f, tempScore;
    // 文字显示
    private BitmapFont bitmapFont1;

    // -----------------------------------------------------------------------------------

    // 最高分数
    private int maxScore, nowScore;

    // -----------------------------------------------------------------------------------
    // 主角
    private FC_PlayerActor playerActor;
    // 战舰
    private FC_ShipActor shipActor;
    // 速度微调Label
    private FC_LabelActor speedLabelActor;
    // 底层Stage
    private Stage stage;
    // Batch
    private SpriteBatch batch;
    // 背景和道具生成类
    private FC_CreateRoadProp createRoadProp;

    // 角色编号
    private int player = 0;
    // 是否显示重玩按钮
    private volatile boolean isShowResetGame;
    // UI布局组件
    private TA_UiLayout uiLayout;

    /**
     * The player index picks which Character and Bottom texture sets show() loads; no resources
     * are created until show() runs.
     */
    public FC_MainGame(int player) {

        this.player = player;
    }

    @Override
    public void show() {
        // hiAd is called only when FC_Config.Game is set.
        if (FC_Config.Game != null)
            FC_Config.Game.hiAd();
        // 获取最高分数
        maxScore = FC_Context.Asset_Manager.getMaxScore();

        // 设置相机
        camera = TA_Camera.getCamera();
        // 设置文字
        bitmapFont1 = new BitmapFont(Gdx.files.internal("Font/f1.fnt"), Gdx.files.internal("Font/f1.png"), false);

        stage = new Stage();
        // The stage shares the TA_Camera camera, so stage actors and the batch draws in render use
        // one projection.
        stage.setCamera(camera);

        // 生成UI组件
        uiLayout = new TA_UiLayout("UiData/MainGame.json", TA_Camera.getCamera(), FC_Context.Asset_Manager);
        uiLayout.setListen(this);

        // InputMultiplexer offers each event to the UI layout, then the stage, then this screen,
        // and stops at the first processor that returns true, so touchDown here only sees touches
        // the layout and stage leave unhandled.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(uiLayout);
        im.addProcessor(stage);
        im.addProcessor(this);
        Gdx.input.setInputProcessor(im);

        // 设置Batch
        batch = stage.getSpriteBatch();

        // 背景
        texture_Background = FC_Context.Asset_Manager.getTextureRegion("BackGround-1-0");
        texture_Background1 = FC_Context.Asset_Manager.getTextureRegion("BackGround-3-0");
        texture_Gold = FC_Context.Asset_Manager.getTextureRegion("BackGround-2-0");
        texture_Bottom = FC_Context.Asset_Manager.getTextureRegion("Bottom-0-0");
        // The pointer on the bottom bar matches the chosen player, e.g. player 2 loads
        // "Bottom-2-1".
        texture_BottomHead = FC_Context.Asset_Manager.getTextureRegion(String.format("Bottom-%s-1", player));

        // 生成道具背景生成类
        createRoadProp = new FC_CreateRoadProp(stage, false);

        // 主角色
        int i;
        // Eleven animation frames, "Character-<player>-0" to "Character-<player>-10".
        TextureRegion[] trs = new TextureRegion[11];
        for (i = 0; i < trs.length; i++) {
            trs[i] = FC_Context.Asset_Manager.getTextureRegion(String.format("Character-%s-%s", player, i));
        }
        // 碰撞
        Polygon polygon = FC_Context.GetPolygon("Character-0-5");
        // The player's collision polygon is read from "Character-0-5" whatever the player index;
        // the weapon has its own polygon and texture.
        Polygon polygon1 = FC_Context.GetPolygon("Weapon-0-1");
        TextureRegion trWeapon = FC_Context.Asset_Manager.getTextureRegion("Weapon-0-1");

        // The player gets the road list from createRoadProp, so createRoadProp must already exist
        // here.
        playerActor = new FC_PlayerActor(trs, polygon, trWeapon, polygon1, createRoadProp.getAllRoad());
        playerActor.setPosition(120, 95);
        // 恐龙
        trs = new TextureRegion[9];
        for (i = 0; i < trs.length; i++) {
            trs[i] = FC_Context.Asset_Manager.getTextureRegion("Ship-0-" + i);
        }
        shipActor = new FC_ShipActor(trs, false);
        shipActor.setPosition(60, 300);
        stage.addActor(shipActor);

        // 速度调整Label
        trs = new TextureRegion[26];
        for (i = 0; i < trs.length; i++) {
            trs[i] = FC_Context.Asset_Manager.getTextureRegion("Label-2-" + i);
        }
        // The 26-frame label is only put on the stage by changeLevel, through show(stage), on a
        // level above 0.
        speedLabelActor = new FC_LabelActor(trs);
        speedLabelActor.setPosition(160, 30);

        stage.addActor(shipActor);
        // 添加Actor
        stage.addActor(playerActor);
        // 设置动作时间
        playerActor.setDuration(0.085f);

        // isPlay lets render call stage.act; changeLevel(0) below replaces the -1 level, and since
        // the level is 0 it plays no sound and shows no label.
        FC_Config.isPlay = true;
        // 将等级设置为-1
        FC_Config.GameLevel = -1;
        // 底部位置为初始位置
        nowBottomValue = 115f;
        // 设置难度等级，并且改变整游戏速度
        changeLevel(0);

        // Registers this screen so the player can call onDelete when the run ends.
        playerActor.setListener(this);

        shipActor.setScore(maxScore);

        // music
        FC_Context.playMusic(FC_AudioPath.Music_BackGround1);
    }

    @Override
    public void render(float delta) {
        // Back or Escape sets isBack and opens the start screen; the rest of this frame still
        // runs.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            FC_Config.isBack = true;
            FC_Config.Game.setScreen(new FC_StartGame());
        }

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        shapeRenderer.setProjectionMatrix(camera.combined);

        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // 绘制背景
        if (FC_Config.GameLevel > 3)
            batch.draw(texture_Background1, 0, 0);
        else
            batch.draw(texture_Background, 0, 0);

        // The weapon is drawn in the first batch pass, before the stage, so stage actors appear
        // over it.
        playerActor.getWeapon().draw(batch, 1);
        batch.end();

        // 重新显示主角
        stage.getActors().removeValue(playerActor, false);
        // Removing and re-adding the player moves it to the end of the stage's actor list, so it
        // is drawn above road and props spawned in earlier frames.
        stage.addActor(playerActor);

        // 渲染Stage
        if (FC_Config.isPlay)
            stage.act();
        // The stage is drawn even when isPlay is false, so the last frame stays on screen after
        // game over.
        stage.draw();

        batch.begin();
        batch.draw(texture_Bottom, 115, 10);
        batch.draw(texture_BottomHead, nowBottomValue, 7);
        batch.draw(texture_Gold, 10, 435);
        bitmapFont1.draw(batch, String.valueOf(nowScore), 45, 468);
        bitmapFont1.draw(batch, String.format("FPS:%s  Actor:%s",
                        Gdx.graphics.getFramesPerSecond(),
                        stage.getActors().size),
                0, 30);
        batch.end();

        // Pickups are scored before changeBottomValue, so points from this frame count toward the
        // level check and bar movement in the same frame.
        collision();

        changeBottomValue();

        // 判断是否是游戏结束
        if (isShowResetGame) {
            // After game over, spawning stops and only the reset UI is drawn.
            uiLayout.render();
        } else {
            // 生成背景和道具
            createRoadProp.create();
        }
        destroyData();

        // Drawn last, so the weapon line appears over everything else.
        playerActor.getWeapon().drawWeaponLine(shapeRenderer);

    }

    // 重置游戏
    private void resetGame() {

        // changeLevel(0) below also resets actor durations and MoveSpeed; isShowResetGame is
        // cleared last so the reset buttons stay active until the state is restored.
        FC_Context.playMusic(FC_AudioPath.Music_BackGround1);
        shipActor.changeStatus(FC_ShipStatus.Normal);
        // 重新设置回收池
        createRoadProp.reset();

        FC_Config.isPlay = true;
        // 设置为正常动作
        playerActor.setStatus(FC_PlayerStatus.Normal);
        playerActor.setPosition(150, 150);
        changeLevel(0);
        nowBottomValue = 115f;
        nowScore = 0;
        isShowResetGame = false;
    }

    private void changeBottomValue() {

        // Each check needs the level just below, so a large score jump can pass through several
        // levels in one call, e.g. 10000 points at level 0 moves to 1 and then to 2.
        if (nowScore > 1200 && FC_Config.GameLevel == 0)
            changeLevel(1);
        if (nowScore > 9000 && FC_Config.GameLevel == 1)
            changeLevel(2);
        if (nowScore > 22000 && FC_Config.GameLevel == 2)
            changeLevel(3);
        if (nowScore > 45000 && FC_Config.GameLevel == 3)
            changeLevel(4);
        if (nowScore > 75000 && FC_Config.GameLevel == 4)
            changeLevel(5);

        // value is how many points move the bar pointer by one pixel at the current level.
        float value = 0;
        switch (FC_Config.GameLevel) {
            case 0:
                value = 13;
                break;
            case 1:
                value = 83;
                break;
            case 2:
                value = 139;
                break;
            case 3:
                value = 245;
                break;
            case 4:
                value = 320;
                break;
            case 5:
                value = 310;
                break;
        }
        // Whole steps of value are taken from tempScore and the remainder is kept: at level 0
        // (value 13), a tempScore of 30 moves the pointer 2 pixels and leaves 4.
        while (tempScore > value) {
            tempScore -= value;
            nowBottomValue++;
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
        // Releases the stage, font, shape renderer and ship.
        stage.dispose();
        bitmapFont1.dispose();
        shapeRenderer.dispose();
        shipActor.dispose();
    }

    // 判断碰撞
    private void collision() {
        for (FC_PropActor propActor : createRoadProp.getAllProp()) {
            // A prop scores only while it is visible and its polygon overlaps the player.
            if (playerActor.contains(propActor.getPolygon()) && propActor.isVisible()) {
                propActor.setGet(true);
                // Points come from FC_Config.PROP_SCORE indexed by prop id; nowScore is the
                // displayed total and tempScore is the amount not yet spent moving the bar.
                nowScore += FC_Config.PROP_SCORE[propActor.getPropId()];
                tempScore += FC_Config.PROP_SCORE[propActor.getPropId()];
                playerActor.playParticle(propActor.getPropId());
                // The best score is raised live so the ship shows it during play. It is saved in
                // onDelete, or just below before FC_GameOver opens.
                if (nowScore > maxScore) {
                    maxScore = nowScore;
                    shipActor.setScore(maxScore);
                }
                // 到达最大分数
                if (nowScore > 100000) {
                    // Once past 100000 the best score is saved and FC_GameOver is opened; the loop
                    // still finishes the remaining props.
                    FC_Context.Asset_Manager.setMaxScore(maxScore);
                    FC_Config.Game.setScreen(new FC_GameOver());
                }
            }
        }
    }

    // 测试用绘制碰撞区域
    private void drawRe() {
        // Outlines the player, weapon, road and prop polygons in red; it opens its own
        // ShapeRenderer pass, so it must be called outside batch begin/end.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(new Color(1, 0, 0, 1));
        playerActor.drawPolygon(shapeRenderer);
        playerActor.getWeapon().drawPolygon(shapeRenderer);
        for (FC_RoadActor roadActor : createRoadProp.getAllRoad()) {
            roadActor.drawPolygon(shapeRenderer);
        }
        for (FC_PropActor propActor : createRoadProp.getAllProp()) {
            propActor.drawPolygon(shapeRenderer);
        }
        shapeRenderer.end();
    }

    // 改变游戏水平
    private void changeLevel(int level) {
        // Only levels above 0 play the speed-up sound, show the speed label and switch the ship to
        // Amazed; level 0 just resets speeds.
        if (level != 0) {
            FC_Context.playSound(FC_AudioPath.Sound_SpeedUp);
            speedLabelActor.show(stage);
            // 改变动作
            shipActor.changeStatus(FC_ShipStatus.Amazed);
        }
        switch (level) {
            // Each level shortens both actors' duration by 0.005 and raises MoveSpeed, e.g. level
            // 3 uses 0.065 and 700.
            case 0:
                // 主角往右移动
                playerActor.setDuration(0.08f);
                // 恐龙逃跑移动
                shipActor.setDuration(0.08f);
                // 背景移动速度
                FC_Config.MoveSpeed = 500;
                break;
            case 1:
                // 主角往右移动
                playerActor.setDuration(0.075f);
                // 恐龙逃跑移动
                shipActor.setDuration(0.075f);
                // 背景移动速度
                FC_Config.MoveSpeed = 580;
                break;
            case 2:
                // 主角往右移动
                playerActor.setDuration(0.070f);
                // 恐龙逃跑移动
                shipActor.setDuration(0.070f);
                // 背景移动速度
                FC_Config.MoveSpeed = 650;
                break;
            case 3:
                // 主角往右移动
                playerActor.setDuration(0.065f);
                // 恐龙逃跑移动
                shipActor.setDuration(0.065f);
                // 背景移动速度
                FC_Config.MoveSpeed = 700;
                break;
            case 4:
                // 主角往右移动
                playerActor.setDuration(0.06f);
                // 恐龙逃跑移动
                shipActor.setDuration(0.06f);
                // 背景移动速度
                FC_Config.MoveSpeed = 750;
                break;
            case 5:
                // 主角往右移动
                playerActor.setDuration(0.055f);
                // 恐龙逃跑移动
                shipActor.setDuration(0.055f);
                // 背景移动速度
                FC_Config.MoveSpeed = 800;
                break;
        }
        // GameLevel is set after the switch, so a level outside 0 to 5 is still stored but changes
        // no speeds.
        FC_Config.GameLevel = level;
    }

    private void destroyData() {
        // 删除被重新定位的Actor
        while (FC_Context.Need_Destroy.size() > 0) {
            stage.getActors().removeValue(FC_Context.Need_Destroy.get(0), false);
            // 删除背景和道具
            createRoadProp.destroyActor(FC_Context.Need_Destroy.get(0));
            FC_Context.Need_Destroy.remove(0);
        }

    }

    @Override
    public void onDelete() {
        // 保存数据
        FC_Context.Asset_Manager.setMaxScore(maxScore);
        // Clearing isPlay stops stage.act in render, freezing the actors while the stage is still
        // drawn.
        FC_Config.isPlay = false;
        shipActor.changeStatus(FC_ShipStatus.Disdain);
        FC_Context.stopMusic();
        FC_Context.playSound(FC_AudioPath.Sound_GameOver);

        // A background thread waits 600 ms and then sets the volatile flag, which render on the
        // render thread reads to show the reset UI; if the sleep is interrupted, the flag is set
        // sooner.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(600);
                } catch (InterruptedException e) {
                }
                isShowResetGame = true;
            }
        }.start();
    }

    @Override
    public void onClickSpriteBase(TA_UiSpriteBase spriteBase) {
    }

    @Override
    public void onClickButton(TA_UiButton button) {
        // Buttons are ignored until the game-over UI is shown; their actions are picked by the
        // onClick strings "ResetGame" and "GameDemo".
        if (isShowResetGame) {
            if (button.getOnClick().equals("ResetGame")) {
                resetGame();
            } else if (button.getOnClick().equals("GameDemo")) {
                FC_Config.Game.setScreen(new FC_GameDemo());
            }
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

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touches go to the player unless it is in Delete status, and return true either way so no
        // later processor receives them.
        if (playerActor.getStatus() != FC_PlayerStatus.Delete)
            playerActor.touchDown(screenX, screenY, pointer, button);
        return true;
    }

    /**
     * Mirrors touchDown, so the player gets a press and its release under the same Delete check.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (playerActor.getStatus() != FC_PlayerStatus.Delete)
            playerActor.touchUp(screenX, screenY, pointer, button);
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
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
