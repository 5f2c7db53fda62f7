/*
 * Receives the AppointmentListLoader result. On what 25 it stores the full list as history in both
 * the app object and AppData. It then copies every appointment whose status is not 2, 3 or 4 into
 * the current list and asks the activity to show the list and the count. Other codes show a toast.
 * The loading state is cleared and the dialog dismissed on both paths.
 */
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
    List<Appointment> currentAppointments;

    if (msg.what == 25) //加载成功
    {
      currentAppointments = new ArrayList<Appointment>();
      List<Appointment> appointments = (List<Appointment>)msg.obj;
      
      this.activity.app.setHistoryAppointments(appointments);
      AppData.setAppointments(appointments); //设置预约
      
      Iterator<Appointment> iterator = appointments.iterator();
      
      while (iterator.hasNext()){
        Appointment appointment = iterator.next();
        // For example, statuses [1, 2, 3, 1] leave two appointments in the current list.
        if ((appointment.getStatus() != 2) && (appointment.getStatus() != 3) && (appointment.getStatus() != 4)) //非取消，完成，违约
        {
          currentAppointments.add(appointment);
        }
      }
      
      this.activity.app.setAppointmentList(currentAppointments);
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
