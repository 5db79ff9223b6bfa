/*
 * Libgdx game entry point. create copies the debug flag and the screen size into the logging and
 * camera tools, catches the Back key, publishes the game as FC_Config.Game and opens the loading
 * screen. Back presses and ad visibility are forwarded to the FC_MainHandle, which must be set
 * before those calls.
 */
package com.telnelix.flycat;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.LibgdxTool.TA_Log;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.telnelix.flycat.Screen.FC_LoadScreen;

public class FC_FlyCatGame extends Game {
	private  FC_MainHandle handle;
	@Override
	public void create() {
		TA_Log.Debug = FC_Config.DEBUG;
		TA_Camera.Width = FC_Config.WIDTH;
		TA_Camera.Height = FC_Config.HEIGHT;
		Gdx.input.setCatchBackKey(true);
		FC_Config.Game = this;
		this.setScreen(new FC_LoadScreen());
	}
	
	public void setHandle(FC_MainHandle handle){
		this.handle=handle;
	}
	
	
	@Override
	public void dispose() {
		super.dispose();
		// Clears the shared asset manager and nulls it, so nothing may use
		// FC_Context.Asset_Manager after dispose.
		FC_Context.Asset_Manager.clear();
		FC_Context.Asset_Manager = null;
	}
	
	public  void onPressBack(){
		handle.onPressBack();
	}
	
	public  void hiAd(){
		handle.hiAd();
	}
	
	public void showAd(){
		handle.showAd();
	}
}
