/*
 * Fetches the hospital list on a background thread and posts it to the activity's handler. A null
 * response, and a parsed list that is null or empty, are sent with code 10 and a failure text as
 * obj. Only a non-empty list is sent with code 9.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.domain.Hospital;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.List;

/***
 * 加载医院列表
 * @ClassName: HospitalListLoader 
 */
final class HospitalListLoader implements Runnable {
	final SelectHospitalActivity activity;

	/***
	 * 医院
	 * @param activity
	 */
	HospitalListLoader(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	/***
	 * 加载执行
	 */
	public final void run() {
		// 执行Http GET请求
		String requestResult = HttpUtils.get("http://api.clinic.example:8080/api/hospitals");
		
		// Checking the raw response first gives a failed request a different message text from a
		// parse failure or an empty list.
		if (requestResult == null){			// json为空
			Message message = new Message();
			message.what = 10;
			message.obj = "获取数据失败";	// 加载网络数据失败
			activity.handler.sendMessage(message);
		} else {							// 加载网络数据成功
			List<Hospital> hospitals = JsonParser.parseHospitalList(requestResult);
			// An empty list is treated as a failure, so code 9 never carries an empty list.
			if (hospitals != null && hospitals.size() !=0) {
				Message message = new Message();
				message.what = 9;
				message.obj = hospitals;			// 将加载到的数据通知UI线程
				activity.handler.sendMessage(message);
			} else {							// 加载医院信息失败
				Message message = new Message();
				message.what = 10;
				message.obj = "获取医院列表失败";
				activity.handler.sendMessage(message);
				
				Log.e("SelectHospitalActivity", "获取医院列表失败");
			}
		}
	}
	
}
