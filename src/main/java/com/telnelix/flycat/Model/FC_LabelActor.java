/*
 * Actor that plays a frame sequence once and then hides itself. It starts hidden, and show
 * restarts it from the first frame on top of a stage. Frames advance every 0.04 seconds of
 * graphics delta inside draw.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class FC_LabelActor extends Actor {

    protected int currentFrame;
    private float stateTime;
    protected TextureRegion[] allFrame;
    private float duration;

    public FC_LabelActor(TextureRegion[] trs) {
        allFrame = trs;
        this.setVisible(false);
        duration = 0.04f;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (this.isVisible()) {
            super.draw(batch, parentAlpha);
            // Drawn at the region's natural size, ignoring the actor's size and scale.
            batch.draw(allFrame[currentFrame], this.getX(), this.getY());
            stateTime += Gdx.graphics.getDeltaTime();
            if (stateTime >= duration) {
                stateTime -= duration;
                // After the last frame the actor hides and currentFrame stays there until show
                // resets it.
                if (currentFrame < allFrame.length - 1)
                    currentFrame++;
                else
                    this.setVisible(false);
            }
        }
    }

    public void show(Stage stage) {
        // Removing and re-adding puts the actor last among the stage's actors, so it draws above
        // the others.
        if (stage.getActors().contains(this, false))
            stage.getActors().removeValue(this, false);
        stage.addActor(this);
        this.setVisible(true);
        currentFrame = 0;
    }
}
