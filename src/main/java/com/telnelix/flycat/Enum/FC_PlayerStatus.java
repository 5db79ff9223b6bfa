/*
 * Player states as a plain enum, with ordinals in declaration order.
 */
package com.telnelix.flycat.Enum;

public enum FC_PlayerStatus {
	Normal, Jump, Down, Jump1, Jump2, Delete
}
