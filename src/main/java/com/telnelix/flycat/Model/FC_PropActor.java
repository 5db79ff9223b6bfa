/*
 * Pickup item that scrolls left at FC_Config.MoveSpeed per second and queues itself in
 * FC_Context.Need_Destroy once picked up or past x -300. Prop id 0 plays the silver pickup sound
 * and id 1 the gold one.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.telnelix.flycat.FC_Config;
import com.telnelix.flycat.FC_Context;
import com.telnelix.flycat.Helper.FC_AudioPath;
import com.telnelix.flycat.Helper.FC_PropData;

public class FC_PropActor extends FC_CollideActor {

    private int propId;

    public int getPropId() {
        return propId;
    }

    // 是否被拾取
    public void setGet(boolean isGet) {
        // Only the first call while visible hides it, queues it and plays a sound; later calls do
        // nothing.
        if (this.isVisible()) {
            this.setVisible(false);
            FC_Context.Need_Destroy.add(this);
            if (propId == 0) {
                FC_Context.playSound(FC_AudioPath.Sound_PropSilver);
            } else if (propId == 1) {
                FC_Context.playSound(FC_AudioPath.Sound_PropGold);
            }
        }
    }

    public FC_PropActor(FC_PropData propData) {
        this(propData.getTextureRegions(), propData.getPolygon(), propData.id);
    }

    public FC_PropActor(TextureRegion[] trs, Polygon polygon, int propId) {
        super(trs, polygon);
        this.propId = propId;
    }

    @Override
    public void act(float delta) {
        // Moves by the graphics delta, not by the delta passed to act.
        this.setX(this.getX() - Gdx.graphics.getDeltaTime() * FC_Config.MoveSpeed);
        if (this.getX() < -300)
            FC_Context.Need_Destroy.add(this);
        super.act(delta);
    }
}
