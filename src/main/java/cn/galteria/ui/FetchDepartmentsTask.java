/*
 * Fetches the department list for the activity's hospital on a background thread and sends exactly
 * one message to the hospital handler. That message is code 3 with the parsed DepartmentListInfo,
 * or code 4 with an error text when the request returns null or parsing yields null.
 */
package cn.galteria.ui;

import android.os.Message;
import android.util.Log;

import cn.galteria.AppData;
import cn.galteria.domain.DepartmentListInfo;
import cn.galteria.util.HttpUtils;
import cn.galteria.util.JsonParser;

/**
 * 与服务器交互的新线程获取医院科室列表信息
 */
final class FetchDepartmentsTask implements Runnable {
	final DepartmentActivity activity;

	FetchDepartmentsTask(DepartmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
			//请求url地址
			String url ="http://app.hospital.example:8080/api/departments";
			//url地址，添加hospitalId（医院Id）和SessionID
			url+="?HospitalId="+activity.hospitalId+"&SessionId="+AppData.userInfo.getSessionId();
			//返回信息
			String json = HttpUtils.get(url);
			//如果信息为空
			if(json==null){
				//创建新的msg
				Message msg = new Message();
				//1-logo图像msg的值为1，3-科室数据信息msg的值为3，4-错误信息msg的值为4，33-收藏成功msg的值为33，34-收藏失败msg的值为34，35-取消收藏的状态为35
				//当前状态码表示错误
				msg.what=4;
				//错误时传输的信息为“获取科室列表失败”
				msg.obj="获取科室列表失败";
				//将创建的新的msg放入Message队列中
				activity.hospitalHandler.sendMessage(msg);
			}
			else{
				//定义json解析器，返回科室数据类对象
				DepartmentListInfo departmentListInfo = JsonParser.parseDepartmentList(json);
				//解析成功
				if(departmentListInfo!=null){
					Message msg = new Message();
					//修改带传输的科室数据类
					msg.what=3;
					msg.obj = departmentListInfo;
					activity.hospitalHandler.sendMessage(msg);
				}
				else{
					Log.e("DepartmentActivity", "获取科室列表失败");
					Message msg = new Message();
					msg.what=4;
					msg.obj="获取科室列表失败";
					activity.hospitalHandler.sendMessage(msg);
				}
			}
	}
}
