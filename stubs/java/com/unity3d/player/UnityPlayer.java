// Stand-in for Unity's com.unity3d.player.UnityPlayer (shipped with the Unity editor): the message a
// native call sends to a game object is written to the log and to standard output.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        String line = gameObject + "." + methodName + " " + message;
        Log.i("Unity", line);
        System.out.println(line);
    }
}
