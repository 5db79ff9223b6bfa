/*
 * Listener callback; FC_PlayerActor implements onHit and registers itself with its weapon.
 */
package com.telnelix.flycat.Interface;

public interface FC_IWeapon {
    void onHit();
}
