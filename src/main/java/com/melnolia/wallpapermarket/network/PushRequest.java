/*
 * Carries a market ID and an app name for a push request and serialises itself to JSON through
 * JSONUtils. @SerializedName maps the fields to the keys MarketID and AppName, and @Expose marks
 * both for Gson configurations that include only exposed fields.
 */
package com.melnolia.wallpapermarket.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushRequest {
	@Expose
	@SerializedName("MarketID")
	private String marketID;

	@Expose
	@SerializedName("AppName")
	private String appName;

	public String getMarketID() {
		return marketID;
	}

	public void setMarketID(String marketID) {
		this.marketID = marketID;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String toJson() {
		return JSONUtils.toJson(this);
	}

}
