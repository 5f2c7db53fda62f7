/*
 * Runs on the fragment's loading thread. It builds the saved-items query with the current session
 * id, fetches and parses the response, and posts the outcome to the fragment's handler. A null
 * list becomes code 38 with the shared load-failure text. Any non-null list, including an empty
 * one, becomes code 37, and the handler decides how to show an empty list.
 */
package cn.galteria.ui;

import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.CollectionDepartmentInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

import java.util.List;

/***
 * 常用科室加载
 * @ClassName: CollectionDepartmentLoader 
 */
final class CollectionDepartmentLoader implements Runnable {
	final CollectionDepartmentFragment fragment;

	/***
	 * 常用科室加载
	 * @param fragment
	 */
	CollectionDepartmentLoader(CollectionDepartmentFragment fragment) {
		this.fragment = fragment;
	}

	/***
	 * 执行加载线程
	 */
	public final void run() {
		StringBuilder uri = new StringBuilder("http://api.clinic.example:8080/api/keeps");			// 获取科室请求URL
		// The session id is read from global user info when the thread runs, so it reflects the
		// login state at that moment.
		uri.append("?FkType=1").append("&SessionId=").append(AppData.userInfo.getSessionId());
		
		// 执行Http GET请求
		String requestResult = HttpUtils.get(uri.toString());						// 执行http请求
		List<CollectionDepartmentInfo> departments = JsonParser.parseCollectionDepartments(requestResult);	// 解析json数据
		
		if (departments == null) {													// 常用科室数据为空
			Message message = new Message();
			message.what = 38;
			message.obj = AppData.loadFailedMessage;
			fragment.handler.sendMessage(message);									// 发送到UI线程
		} else {																	// 加载常用科室成功
			Message message = new Message();
			message.what = 37;
			message.obj = departments;												// 将值通知UI线程
			fragment.handler.sendMessage(message);
		}
	}
	
}
