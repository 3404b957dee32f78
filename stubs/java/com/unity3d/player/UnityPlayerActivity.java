// Stand-in for Unity's player activity (com.unity3d.player.UnityPlayerActivity, shipped with the Unity
// editor). The real one hosts the game's player view; here it is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
