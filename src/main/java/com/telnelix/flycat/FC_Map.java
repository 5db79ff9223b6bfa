/*
 * One level's layout: a level number and lists of road pieces and props.
 */
package com.telnelix.flycat;

import java.util.ArrayList;
import java.util.List;

public class FC_Map {
	public int Level;
	public List<FC_RoadOrProp> Road = new ArrayList<FC_RoadOrProp>();
	public List<FC_RoadOrProp> Prop = new ArrayList<FC_RoadOrProp>();
	
}
