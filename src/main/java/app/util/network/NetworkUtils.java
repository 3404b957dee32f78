/*
 * Reports whether the device has any network that is connected or still connecting. It goes
 * through ConnectivityManager's full network list and returns false for an invalid context or a
 * missing service.
 */
package app.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.context.ContextChecker;

/** 网络工具 */
public class NetworkUtils {

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     */
    public static boolean isNetworkAvailable(Context context) {

        if (ContextChecker.isValid(context)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] info = cm.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        // A network that is still connecting counts as available, so true does not
                        // mean traffic can flow yet.
                        if (isConnected(info, i) || isConnecting(info, i)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean isConnecting(NetworkInfo[] info, int i) {
        return info[i].getState() == NetworkInfo.State.CONNECTING;
    }

    private static boolean isConnected(NetworkInfo[] info, int i) {
        return info[i].getState() == NetworkInfo.State.CONNECTED;
    }

}
