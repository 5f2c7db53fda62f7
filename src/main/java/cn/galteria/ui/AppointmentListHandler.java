package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.Appointment;
import cn.galteria.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 处理已预约列表的加载结果
 *
 */
final class AppointmentListHandler extends Handler
{
	final PersonalInfoActivity activity;

  AppointmentListHandler(PersonalInfoActivity personalInfoActivity)
  {
	  this.activity = personalInfoActivity;
  }

  /**
  * 获取已预约列表 显示
  *
  */
  public final void handleMessage(Message msg)
  {
    List localList1;

    if (msg.what == 25) //加载成功
    {
      localList1 = new ArrayList();
      List localList2 = (List)msg.obj;
      
      this.activity.app.setHistoryAppointments(localList2);
      AppData.setAppointments(localList2); //设置预约
      
      Iterator localIterator = localList2.iterator();
      
      while (localIterator.hasNext()){
        Appointment localAppointment = (Appointment)localIterator.next();
        if ((localAppointment.getStatus() != 2) && (localAppointment.getStatus() != 3) && (localAppointment.getStatus() != 4)) //非取消，完成，违约
        {
          localList1.add(localAppointment);
        }
      }
      
      this.activity.app.setAppointmentList(localList1);
      this.activity.showAppointmentList();
      this.activity.showAppointmentCount();
    }
    else
    {
      ToastUtil.showLongToast(this.activity, "获取预约信息失败！");
    }
	this.activity.cancelLoading(); //取消加载
    this.activity.loadingDialog.dismiss();
  }
}
