// Stand-in for the Unity engine: the game's messages go to the log (tag Unity).
package com.unity3d.player;

public class UnityPlayer {
	/**
	 * Unity calls that method on the named GameObject in the scene, but here nothing receives it.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) { android.util.Log.i("Unity", gameObject + "." + method + "(" + message + ")"); }
}
