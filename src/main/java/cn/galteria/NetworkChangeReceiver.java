/*
 * Broadcast receiver that, on each delivery, checks whether Wi-Fi or mobile data is connected.
 * When neither is, it shows a toast and opens NetworkChangeActivity.
 */
package cn.galteria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import cn.galteria.ui.NetworkChangeActivity;

public final class NetworkChangeReceiver extends BroadcastReceiver {

	public final void onReceive(Context context, Intent intent) {
		Log.e("NeworkMonitorReceiver", "网络状态改变");
		System.out.println("context:"+context);
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		// Either network being connected is enough, since the flag is only ever switched to true.
		boolean isConnected = false;
		if (NetworkInfo.State.CONNECTED == wifiState) {
			isConnected = true;
		}
		// The mobile entry is null-checked because a device without that network type returns no
		// NetworkInfo for it.
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null && NetworkInfo.State.CONNECTED == mobileInfo.getState()) {
			isConnected = true;
		}
		if (!isConnected) {// 提示
			System.out.println("haha....");
			Toast.makeText(context, "网络连接已中断", Toast.LENGTH_LONG).show();
			Intent networkChangeIntent = new Intent(context, NetworkChangeActivity.class);
			// A receiver's context is not an Activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			networkChangeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(networkChangeIntent);
		}
	}
}
