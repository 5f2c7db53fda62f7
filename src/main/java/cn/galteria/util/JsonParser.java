/*
 * Turns server replies into domain objects. Each reply is an envelope with a boolean success:
 * extractData returns the data field as text on success, and on failure copies message and
 * errorCode into static AppData fields and returns null, which the methods built on it pass on as
 * null, or -1 for the integer ones. The data text is then read with org.json for single fields or
 * with Gson, using the TypeToken subclasses for lists and, in some methods, a yyyy-MM-dd date
 * format. parseMessage and parseResultStatus read the envelope themselves and return "success" on
 * success.
 */
package cn.galteria.util;

import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.Appointment;
import cn.galteria.domain.AppointmentDetailInfo;
import cn.galteria.domain.AppointmentHosInfo;
import cn.galteria.domain.CollectionDepartmentInfo;
import cn.galteria.domain.CollectionDoctorInfo;
import cn.galteria.domain.CollectionHospitalInfo;
import cn.galteria.domain.Department;
import cn.galteria.domain.DepartmentListInfo;
import cn.galteria.domain.DoctorListInfo;
import cn.galteria.domain.ErrorInfo;
import cn.galteria.domain.Hospital;
import cn.galteria.domain.HospitalDetailInfo;
import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.domain.UserInfo;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于把Json字符串转化为Java对象的类
 */
public final class JsonParser {

	public static String defaultValue = "";

	// 解析出用户信息对象
	public static UserInfo parseUserInfo(String json) {
		String userInfoData = extractData(json);
		if (userInfoData == null) {
			Log.e("ParseJOSNUtils", "获取用户信息为空");
			return null;
		}
		// Gson reports malformed data with an unchecked JsonSyntaxException, which no method here
		// catches.
		com.google.gson.Gson g = new com.google.gson.Gson();
		UserInfo userInfo = g.fromJson(userInfoData, UserInfo.class);
		Log.i("ParseJOSNUtils", "userInfo parsed");
		return userInfo;
	}

	// 解析出message
	public static String parseMessage(String json) {
		if (json == null) {
			Log.e("ParseJOSNUtils：", "获取数据失败...");
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);

			// getBoolean throws when success is missing or cannot be read as a boolean, which ends
			// in the null at the bottom.
			boolean status = jsonObject.getBoolean("success");
			if (status) {
				return "success";
			} else {
				AppData.errorCode = jsonObject.getString("errorCode");
				AppData.loadFailedMessage = jsonObject.getString("message");
				// On failure this method also needs data to be an object; if it is missing or not
				// an object, getJSONObject throws and null is returned, though errorCode and
				// loadFailedMessage are already stored.
				JSONObject object = jsonObject.getJSONObject("data");
				String message = jsonObject.getString("message");
				Iterator<String> it = object.keys(); // 获取json中的所有key值

				// 获取detail的错误信息
				while (it.hasNext()) {
					String key = it.next();
					// Each data value is taken as text with quotes stripped and commas turned into
					// line breaks: message "Invalid" with data {"phone":"too short, digits only"}
					// gives "Invalid\r\ntoo short\r\n digits only".
					message += "\r\n"
							+ object.getString(key)
									.replaceAll("\"", "")
									.replaceAll(",", "\r\n");
				}
				return message;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException.
		return null;
	}

	// 解析出验证码
	public static String parseIcode(String json) {
		String str = extractData(json);
		if (str == null) {
			Log.e("ParseJOSNUtils", "获取验证码失败");
		} else {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(str);
				// data must be a JSON object holding Icode; non-object data or a missing key ends
				// in null.
				return jsonObject.getString("Icode");
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	// 解析出科室列表
	public static DepartmentListInfo parseDepartmentList(String json) {
		if (json == null) {
			Log.e("ParseJOSNUtils:", "获取数据失败...");
		}
		DepartmentListInfo deptListInfo = new DepartmentListInfo();
		com.google.gson.Gson g = new com.google.gson.Gson();
		String data = extractData(json);
		if (data == null) {
			Log.e("ParseJOSNUtils", "获取科室列表失败");
			return null;
		} else {
			JSONObject jsonObject;
			try {
				// data must hold both Hospital and Departments; if either key is missing the
				// JSONException path returns null rather than a partial result.
				jsonObject = new JSONObject(data);
				String depHospital = jsonObject.getString("Hospital");
				String deptList = jsonObject.getString("Departments");
				List<Department> departments = g.fromJson(deptList,
						new DepartmentListType().getType());
				// Only non-null parts are set on the fresh DepartmentListInfo, so a JSON null for
				// either key leaves that part unset.
				if (departments != null)
					deptListInfo.setDepartments(departments);
				HospitalDetailInfo depHos = g.fromJson(depHospital,
						HospitalDetailInfo.class);
				if (depHos != null) {
					deptListInfo.setHospital(depHos);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			Log.i("ParseJOSNUtils", "deptListInfo：" + deptListInfo);
		}
		return deptListInfo;
	}

	// 解析出医院列表
	public static List<Hospital> parseHospitalList(String json) {
		String hosListData = extractData(json);
		if (hosListData == null) {
			Log.e("ParseJOSNUtils", "获取医院列表失败");
			return null;
		}
		com.google.gson.Gson g = new com.google.gson.Gson();
		// The HospitalListType token gives Gson the element type; with a raw List it would fill
		// the list with generic maps.
		List<Hospital> hospitals = g
				.fromJson(hosListData, new HospitalListType().getType());
		Log.i("ParseJOSNUtils", "hospitals：" + hospitals);
		return hospitals;
	}

	// 解析出医生排班
	public static DoctorListInfo parseDoctorList(String json) {
		String data = extractData(json);
		if (data == null) {
			Log.e("ParseJOSNUtils", "获取医生列表失败");
			return null;
		}

		com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
		// Date fields in the data are parsed with the pattern set on this builder, which is built
		// anew on every call.
		builder.setDateFormat("yyyy-MM-dd");
		com.google.gson.Gson g = builder.create();
		DoctorListInfo info = g.fromJson(data, DoctorListInfo.class);
		Log.i("ParseJOSNUtils", "info：" + info);
		return info;
	}

	// 解析出“预约的ID”
	public static int parseResId(String json) {
		// -1 marks failure: a failed envelope, non-object data, or a ResId that is missing or not
		// readable as an int all leave it unchanged.
		int resId = -1;
		String str = extractData(json);
		if (str == null) {
			Log.e("ParseJOSNUtils", "确认预约失败");
		} else {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(str);
				resId = jsonObject.getInt("ResId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.i("ParseJOSNUtils", "resId：" + resId);
		}
		return resId;
	}

	// 解析出预约情况列表
	public static List<Appointment> parseAppointmentList(String json) {
		String data = extractData(json);
		if (data == null) {
			Log.e("ParseJOSNUtils", "获取预约列表失败");
			return null;
		} else {
			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd");
			com.google.gson.Gson g = builder.create();
			// Same date handling as parseDoctorList, with AppointmentListType supplying the list's
			// element type.
			List<Appointment> appointments = g
					.fromJson(data, new AppointmentListType().getType());
			Log.i("ParseJOSNUtils", "appointments:" + appointments);

			return appointments;
		}

	}

	// 解析出某一具体的预约情况
	public static AppointmentDetailInfo parseAppointmentDetail(String json) {
		String data = extractData(json);
		if (data == null) {
			Log.e("ParseJOSNUtils", "获取详细预约列表失败");
			return null;
		} else {

			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd");
			com.google.gson.Gson g = builder.create();
			AppointmentDetailInfo detailAppointments = g.fromJson(data,
					AppointmentDetailInfo.class);
			Log.i("ParseJOSNUtils", "detailAppointments:" + detailAppointments);

			return detailAppointments;
		}
	}

	// 解析出某一具体的个人信息
	public static PersonalDetailInfo parsePersonalDetail(String json) {
		String data = extractData(json);
		if (data == null) {
			Log.e("ParseJOSNUtils", "获取个人详细信息失败");
			return null;
		} else {

			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd");
			com.google.gson.Gson g = builder.create();
			PersonalDetailInfo info = g.fromJson(data, PersonalDetailInfo.class);
			Log.i("ParseJOSNUtils", "info：" + info);
			return info;
		}
	}

	// 解析出具体医院信息
	public static AppointmentHosInfo parseAppointmentHospital(String json) {
		String data = extractData(json);
		if (data == null) {
			Log.e("ParseJOSNUtils", "获取医院信息失败");
			return null;
		} else {

			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			builder.setDateFormat("yyyy-MM-dd");
			com.google.gson.Gson g = builder.create();
			AppointmentHosInfo info = g.fromJson(data, AppointmentHosInfo.class);
			Log.i("ParseJOSNUtils", "info：" + info);
			return info;
		}
	}

	// 解析出收藏过的医院列表
	public static List<CollectionHospitalInfo> parseCollectionHospitals(
			String json) {
		String collectionHospitalListData = extractData(json);
		if (collectionHospitalListData == null) {
			Log.e("ParseJOSNUtils", "获取收藏列表失败");
			return null;
		}
		com.google.gson.Gson g = new com.google.gson.Gson();
		// An empty JSON array yields an empty list, while a JSON null data reads back as "null",
		// which Gson turns into null just like a failed envelope.
		List<CollectionHospitalInfo> collections = g.fromJson(
				collectionHospitalListData, new CollectionHospitalListType().getType());
		Log.i("ParseJOSNUtils", "collections：" + collections);
		return collections;
	}

	// 解析出收藏过的医生列表
	public static List<CollectionDoctorInfo> parseCollectionDoctors(String json) {
		String collectionDoctorListData = extractData(json);
		if (collectionDoctorListData == null) {
			Log.e("ParseJOSNUtils", "获取收藏列表失败");
			return null;
		}
		com.google.gson.Gson g = new com.google.gson.Gson();
		List<CollectionDoctorInfo> collections = g.fromJson(
				collectionDoctorListData, new CollectionDoctorListType().getType());
		Log.i("ParseJOSNUtils", "collections：" + collections);
		return collections;
	}

	// 解析出收藏过的科室列表
	public static List<CollectionDepartmentInfo> parseCollectionDepartments(
			String json) {
		String collectionDepartmentListData = extractData(json);
		if (collectionDepartmentListData == null) {
			Log.e("ParseJOSNUtils", "获取收藏列表失败");
			return null;
		}
		com.google.gson.Gson g = new com.google.gson.Gson();
		List<CollectionDepartmentInfo> collections = g.fromJson(
				collectionDepartmentListData,
				new CollectionDepartmentListType().getType());
		Log.i("ParseJOSNUtils", "collections：" + collections);
		return collections;
	}

	// 解析出收藏数量
	public static int parseCollectionCount(String json) {
		String str = extractData(json);

		if (str == null) {
			Log.e("ParseJOSNUtils", "获取收藏列表失败");
			return -1;
		}
		try {
			JSONObject jsonObject = new JSONObject(str);
			// -1 is returned for a failed envelope or when Count is missing or not an integer, so
			// a real count of zero stays distinguishable.
			return jsonObject.getInt("Count");
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
	}

	// 解析出具体的结果状态
	public static String parseResultStatus(String json) {
		if (json == null) {
			Log.e("ParseJOSNUtils：", "获取数据失败...");
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			boolean status = jsonObject.getBoolean("success");
			if (status) {
				return "success";
			} else {
				String errorMessage = jsonObject.getString("data");
				// A JSON null "data" reads back as the text "null", and then the message is
				// stored and AppData.errorInfo cleared. Otherwise the data is parsed into
				// AppData.errorInfo and loadFailedMessage is left as it was.
				if (errorMessage.equals("null")) {
					AppData.loadFailedMessage = jsonObject.getString("message");
					AppData.errorInfo = null;
				} else {
					com.google.gson.Gson g = new com.google.gson.Gson();
					ErrorInfo errorInfo = g.fromJson(errorMessage, ErrorInfo.class);
					AppData.errorInfo = errorInfo;
				}
				// "false" is returned from either branch, so callers look at AppData.errorInfo or
				// loadFailedMessage for details; this method never sets AppData.errorCode.
				return "false";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// null means the reply was not valid JSON or lacked a readable success, data or message
		// field.
		return null;
	}

	/**
	 * 从给出的Json字符串中解析出Data数据
	 */
	private static String extractData(String json) {
		if (json == null) {
			Log.e("ParseJOSNUtils:", "获取数据失败...");
			return null;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			boolean isSuccess = jsonObject.getBoolean("success");
			if (isSuccess) {
				// getString returns objects and arrays as their JSON text, which the callers parse
				// again; a JSON null comes back as the text "null".
				return jsonObject.getString("data");
			} else {
				// message is read first; if it is missing, the JSONException skips storing
				// errorCode and the method still returns null.
				AppData.loadFailedMessage = jsonObject.getString("message");
				AppData.errorCode = jsonObject.getString("errorCode");
				return null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException, for example a reply that is not JSON or has no
		// success key.
		Log.e("ParseJOSNUtils", "json数据解析出错");
		return null;
	}
}
