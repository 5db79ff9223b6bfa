/*
 * Listener callback; FC_PlayerActor calls onDelete when its fall ends below height 25.
 */
package com.telnelix.flycat.Interface;

public interface FC_ICharacter {
    void onDelete();
}
