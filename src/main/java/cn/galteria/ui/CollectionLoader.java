/*
 * Background task that loads the user's saved items of the type held in the static
 * MyCollectionActivity.collectionType. That field sets both the FkType query value and which
 * parser runs: 0 is parsed as hospitals, 2 as doctors, and any other value as departments. The one
 * parsed list goes to the activity's handler with what 29, or what 30 with a null obj when that
 * list is null.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.CollectionDepartmentInfo;
import cn.galteria.domain.CollectionDoctorInfo;
import cn.galteria.domain.CollectionHospitalInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.List;

/**
 * 加载收藏列表
 * 
 */
final class CollectionLoader implements Runnable {
	final MyCollectionActivity activity;

	CollectionLoader(MyCollectionActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载收藏列表
	 */
	public final void run() {

		String requestUrl = "http://app.registration.example:8080/api/keeps" + "?SessionId="
				+ AppData.userInfo.getSessionId() + "&FkType="
				+ MyCollectionActivity.collectionType;

		// 发请求
		String response = HttpUtils.get(requestUrl);

		// Only one of these three is ever assigned, so the all-null test below amounts to checking
		// the one list that was parsed.
		List<CollectionHospitalInfo> mCollectionHospitalLeis = null;
		List<CollectionDoctorInfo> mCollectionDoctorLeis = null;
		List<CollectionDepartmentInfo> mCollectionDepartmentLeis = null;

		// 解析返回值
		if (MyCollectionActivity.collectionType == 0) { // 医院
			mCollectionHospitalLeis = JsonParser
					.parseCollectionHospitals(response);
		} else if (MyCollectionActivity.collectionType == 2) {// 医生
			mCollectionDoctorLeis = JsonParser.parseCollectionDoctors(response);
		} else { // 科室
			mCollectionDepartmentLeis = JsonParser
					.parseCollectionDepartments(response);
		}

		Message msg;

		if ((mCollectionHospitalLeis == null)
				&& (mCollectionDoctorLeis == null)
				&& (mCollectionDepartmentLeis == null)) {
			Log.e("MyCollectionActivity", "获取收藏列表失败！"); // 获取收藏列表失败
			msg = new Message();
			msg.what = 30;
			msg.obj = null;
			activity.handler.sendMessage(msg);
		} else { // 获取收藏列表成功
			msg = new Message();
			msg.what = 29;

			// collectionType is read again here. The list sent matches the parser chosen above
			// only while the static field keeps the same value.
			if (MyCollectionActivity.collectionType == 0) { // 医院
				msg.obj = mCollectionHospitalLeis;
			} else if (MyCollectionActivity.collectionType == 2) { // 医生
				msg.obj = mCollectionDoctorLeis;
			} else {
				msg.obj = mCollectionDepartmentLeis; // 科室
			}
			activity.handler.sendMessage(msg);
		}

	}

}
