/*
 * A particle test screen: show loads Comet.p into a pool (16 initial, 64 max) and takes one effect
 * from it. Each frame, render draws an FPS counter and every listed effect at the pointer, then
 * drops completed effects from the list.
 */
package com.telnelix.flycat.Screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class FC_TestScreen implements Screen {
    SpriteBatch batch;
    ParticleEffect particle;
    ParticleEffectPool particlepool;
    ArrayList<ParticleEffect> particlelist;
    BitmapFont bf;

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // This clear colour takes effect on the next frame's glClear.
        Gdx.gl.glClearColor(0, 0, 0, 0);
        batch.begin();
        bf.draw(batch, String.format("FPS:%s", Gdx.graphics.getFramesPerSecond()), 5, 30);
        batch.end();
        Gdx.input.isTouched();
        batch.begin();
        for (int i = 0; i < particlelist.size(); i++) {
            // Input Y counts down from the top, so it is flipped with height - y to match the
            // batch's coordinates.
            particlelist.get(i).setPosition(Gdx.input.getX(), Gdx.graphics.getHeight() - Gdx.input.getY());
            particlelist.get(i).draw(batch, Gdx.graphics.getDeltaTime());
        }
        batch.end();
        // Completed effects are removed from the list so they are no longer positioned or drawn.
        for (int i = 0; i < particlelist.size(); i++) {
            ParticleEffect temparticle = particlelist.get(i);
            if (temparticle.isComplete()) {
                particlelist.remove(i);

            }
        }

    }

    ParticleEffect tem;

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        batch = new SpriteBatch();
        particle = new ParticleEffect();
        particle.load(Gdx.files.internal("Comet.p"), Gdx.files.internal(""));
        // The pool is filled with copies of the loaded effect: 16 initially and at most 64 kept.
        particlepool = new ParticleEffectPool(particle, 16, 64);
        particlelist = new ArrayList<ParticleEffect>();
        particlelist.add(particlepool.obtain());
        bf = new BitmapFont();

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
        particle.dispose();
        bf.dispose();
    }
}
