/*
 * Wraps a ParticleEffect as a scene2d actor: the constructor places and starts it, setPosition
 * moves effect and actor together, and draw advances the effect by a fixed step.
 */
package com.telnelix.flycat.Model;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FC_ParticleActor extends Actor {
	private ParticleEffect bindEffects;

	public FC_ParticleActor(float x, float y, ParticleEffect effects) {
		bindEffects = effects;
		this.setPosition(x, y);
		bindEffects.start();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// ParticleEffect.draw also updates the effect, here by 0.04 s per draw whatever the frame
		// rate.
		bindEffects.draw(batch, 0.04f);
	}

	@Override
	public void setPosition(float x, float y) {
		bindEffects.setPosition(x, y);
		super.setPosition(x, y);
	}

	public void dispose() {
		bindEffects.allowCompletion();
		bindEffects.dispose();
	}
}
