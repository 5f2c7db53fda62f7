/*
 * Holds process-wide static state that screens share: the logged-in user's info, error details,
 * the selected department and doctor, and the appointment list. Nothing here is synchronized, and
 * worker threads such as the delete tasks read userInfo.
 */
package cn.galteria;

import cn.galteria.domain.Appointment;
import cn.galteria.domain.ErrorInfo;
import cn.galteria.domain.UserInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppData {

	/**
	 * 用户资料
	 */
	public static UserInfo userInfo = new UserInfo();

	/**
	 * 错误信息
	 */
	public static ErrorInfo errorInfo = null;

	/**
	 * 加载信息失败，提示错误
	 */
	public static String loadFailedMessage = "获取数据失败";

	/**
	 * 服务器返回的错误码
	 */
	public static String errorCode = "";

	/**
	 * 当前选择的科室
	 */
	public static String currentDeptName = "";

	/**
	 * 当前选择的医生
	 */
	public static String currentDocName = "";

	/**
	 * 预约列表
	 */
	public static List<Appointment> appointments = new ArrayList<Appointment>();

	/**
	 * Replaces the list reference; it does not copy elements into the existing list.
	 */
	public static void setAppointments(List<Appointment> appointments) {
		AppData.appointments = appointments;
	}
}
