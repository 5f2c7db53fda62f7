/*
 * Applies department-loading results. Code 4 toasts an error text. Code 3 stores the departments,
 * starts the logo load, refreshes the adapter, and records and shows the hospital details. Code 1
 * puts a loaded logo bitmap in the header. Whatever the code, it then closes the loading dialog if
 * one exists and stops the load thread.
 */
package cn.galteria.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.DepartmentListInfo;
import cn.galteria.util.ToastUtil;

final class DepartmentDataHandler extends Handler {
	final DepartmentActivity activity;

	DepartmentDataHandler(DepartmentActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		//当前状态码表示错误
		if(msg.what==4){
			String msgStr = (String)msg.obj;
			ToastUtil.showShortToast(activity, msgStr);
		}
		//获取科室列表成功
		else if(msg.what==3){
			//返回科室数据信息对象
			DepartmentListInfo departmentListInfo = (DepartmentListInfo)msg.obj;
			activity.departments = departmentListInfo.getDepartments();
			//获取医院的logo图片路径
			String imgPath = "http://guahao.hospital.example"+departmentListInfo.getHospital().getLogo();
			activity.loadHospitalLogo(imgPath);
			//获取科室适配器，将科室数据信息的对象配置进去
			activity.adapter.setDepartments(departmentListInfo);
			//通知改变
			activity.adapter.notifyDataSetChanged();
			//将医院详情填写到activity维护的医院对象
			activity.app.setHospitalDetailInfo(departmentListInfo.getHospital());
			activity.showHospitalDetail(departmentListInfo.getHospital());
		}
		// logo图标信息处理
		else if(msg.what==1){
			Bitmap bmp = (Bitmap)msg.obj;
			activity.hospitalLogoView.setImageBitmap(bmp);
		
		}
		if(activity.loadingDialog!=null){
			activity.loadingDialog.dismiss();
			DepartmentActivity.onLoadingFinished(activity);
		}
		activity.stopLoadThread();
	}
}
