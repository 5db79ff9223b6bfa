/*
 * Host callbacks the game invokes for Back presses and ad visibility.
 */
package com.telnelix.flycat;

public interface FC_MainHandle {
	public void onPressBack();
	public void hiAd();
	public void showAd();
}
