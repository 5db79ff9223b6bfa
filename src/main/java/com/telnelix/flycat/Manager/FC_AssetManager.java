/*
 * Extends libGDX's AssetManager with two helpers: a lookup of named regions in one packed texture
 * atlas, and a best score kept in the application's Preferences under the key "MaxScore".
 */
package com.telnelix.flycat.Manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.telnelix.flycat.FC_Config;

public class FC_AssetManager extends AssetManager {
    public TextureRegion getTextureRegion(String key) {
        // The atlas must already be loaded through this manager, since get throws for an asset
        // that is not loaded.
        return this.get("Image/Image.p", TextureAtlas.class).findRegion(key);
    }

    public int getMaxScore() {
        Preferences pre = Gdx.app.getPreferences(FC_Config.PACKAGE_NAME);
        return pre.getInteger("MaxScore", 0);
    }

    public void setMaxScore(int score) {
        Preferences pre = Gdx.app.getPreferences(FC_Config.PACKAGE_NAME);
        // Only a higher score is written, so the stored best never decreases; flush is what
        // persists the change.
        if (score > pre.getInteger("MaxScore", 0)) {
            pre.putInteger("MaxScore", score);
            pre.flush();
        }
    }
}
