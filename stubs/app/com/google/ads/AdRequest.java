package com.google.ads;

/**
 * Stand-in for the AdMob SDK's AdRequest (outside service, no network here):
 * an empty request, as the app builds it.
 */
public class AdRequest {
}
