/*
 * Scene2d actor that draws either one sprite or a looping frame animation, with frames advanced
 * from the graphics delta inside draw rather than act. bindTextureRegion turns regions into
 * sprites, sizes the actor from the first one and decides whether the animation plays. draw then
 * copies the actor's position, scale and size onto the current sprite before drawing it.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FC_Actor extends Actor {
    protected int currentFrame;
    protected float alpha = 1f;
    protected float stateTime;
    protected float duration = 0.033f;
    protected boolean isPlay;
    /**
     * Index currentFrame selects the sprite that draw renders.
     */
    protected Sprite[] allSprite;

    /**
     * The one-slot array lets the single-region bind fill slot 0; subclasses using this
     * constructor bind regions afterwards.
     */
    protected FC_Actor() {
        allSprite = new Sprite[1];
    }

    protected FC_Actor(TextureRegion[] trs) {
        this();
        bindTextureRegion(trs);
    }

    public FC_Actor(TextureRegion tr) {
        this();
        bindTextureRegion(tr);
    }

    protected void bindTextureRegion(TextureRegion[] trs) {
        // Replaces the array; an empty region array fails on index 0 below.
        allSprite = new Sprite[trs.length];
        for (int i = 0; i < trs.length; i++) {
            allSprite[i] = new Sprite(trs[i]);
        }
        setWidth(allSprite[0].getRegionWidth());
        setHeight(allSprite[0].getRegionHeight());
        isPlay = true;
    }

    protected void bindTextureRegion(TextureRegion tr) {
        allSprite[0] = new Sprite(tr);
        setWidth(allSprite[0].getRegionWidth());
        setHeight(allSprite[0].getRegionHeight());
        // A single region is never animated.
        isPlay = false;
    }

    @Override
    public void act(float delta) {
        // Hidden actors skip their actions.
        if (isVisible()) {
            super.act(delta);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (isPlay) {
            // The frame moves on once every duration seconds.
            stateTime += Gdx.graphics.getDeltaTime();
            // Example: with duration 0.033 and a 0.05 s frame, stateTime reaches 0.05, keeps 0.017
            // and advances one frame; at most one frame advances per draw.
            if (stateTime >= duration) {
                stateTime -= duration;
                if (currentFrame < allSprite.length - 1) {
                    currentFrame++;
                } else {
                    // Wraps to the first frame after the last one.
                    currentFrame = 0;
                }
            }
        }
        // Animation time still advances while the actor is hidden.
        if (isVisible()) {
            allSprite[currentFrame].setPosition(getX(), getY());
            allSprite[currentFrame].setScale(getScaleX(), getScaleY());
            allSprite[currentFrame].setSize(getWidth(), getHeight());
            allSprite[currentFrame].draw(batch, parentAlpha);
        }
    }

    public void setDuration(float time) {
        duration = time;
    }

    public int getCurrentFrame() {
        return currentFrame;

    }

    /**
     * Must stay below allSprite.length, because draw indexes the array with it.
     */
    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;

    }

    public Sprite[] getAllSprite() {
        return allSprite;

    }

    public void setAllSprite(Sprite[] allSprite) {
        this.allSprite = allSprite;

    }

    public float getAlpha() {
        return alpha;

    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;

    }

    public float getDuration() {
        return duration;

    }

    public boolean isPlay() {
        return isPlay;

    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;

    }

    /**
     * Moves every frame's sprite, not only the current one.
     */
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        for (int i = 0; i < allSprite.length; i++) {
            allSprite[i].setPosition(x, y);
        }
    }

}
