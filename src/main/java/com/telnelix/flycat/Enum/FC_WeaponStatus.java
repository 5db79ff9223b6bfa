/*
 * Weapon states as a plain enum, with ordinals in declaration order.
 */
package com.telnelix.flycat.Enum;

public enum FC_WeaponStatus {
	Normal, Roll, Shoot, Hit
}
