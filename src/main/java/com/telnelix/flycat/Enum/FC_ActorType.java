/*
 * The two kinds of actor that FC_CreateRoadProp places: road and prop.
 */
package com.telnelix.flycat.Enum;

public enum FC_ActorType {
	Road, Prop
}
