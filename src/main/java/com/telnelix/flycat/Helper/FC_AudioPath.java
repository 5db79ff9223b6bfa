/*
 * Holds the asset path of each game audio file as a public string constant under Audio/.
 */
package com.telnelix.flycat.Helper;

/**
 * 所有音频路径，FC_LoadScreen通过反射加载：含Music的为Music，其余为Sound
 */
public class FC_AudioPath {
	/**
	 * Only the two Music_ constants contain "Music", so only they load as Music. Renaming one
	 * without that word would make it load as a Sound.
	 */
	public static final String Music_BackGround0 = "Audio/Music_BackGround0.mp3";
	public static final String Music_BackGround1 = "Audio/Music_BackGround1.mp3";
	/**
	 * No constant from here down contains "Music", so each of them loads as a Sound.
	 */
	public static final String Sound_SpeedUp = "Audio/Sound_SpeedUp.mp3";
	public static final String Sound_GameOver = "Audio/Sound_GameOver.mp3";
	public static final String Sound_CharacterRun1 = "Audio/Sound_CharacterRun1.mp3";
	public static final String Sound_CharacterRun2 = "Audio/Sound_CharacterRun2.mp3";
	public static final String Sound_CharacterJump0 = "Audio/Sound_CharacterJump0.mp3";
	public static final String Sound_CharacterJump1 = "Audio/Sound_CharacterJump1.mp3";
	public static final String Sound_CharacterJump2 = "Audio/Sound_CharacterJump2.mp3";
	public static final String Sound_PropSilver = "Audio/Sound_PropSilver.mp3";
	public static final String Sound_PropGold = "Audio/Sound_PropGold.mp3";
}
