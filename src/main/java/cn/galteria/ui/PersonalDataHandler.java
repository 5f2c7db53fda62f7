/*
 * Fills the personal data screen from a PersonalDetailInfo that PersonalDataLoader posts with what
 * 17; any other code shows a failure toast. The total count and cost are shown with String.valueOf
 * and the birthday through DateUtils.formatDate. Gender and certificate type are read from char
 * codes. The load thread is stopped and the progress dialog dismissed on both paths.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.domain.PersonalDetailInfo;
import cn.galteria.util.DateUtils;
import cn.galteria.util.ToastUtil;

/**
 * 异步加载接受数据
 *
 */
final class PersonalDataHandler extends Handler
{
  final PersonalDataActivity activity;

  PersonalDataHandler(PersonalDataActivity activity)
  {
	    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what == 17) //成功
    {
      PersonalDetailInfo personalDetail = (PersonalDetailInfo)msg.obj;
      this.activity.nameText.setText(personalDetail.getName()); //名字
      this.activity.birthdayText.setText(DateUtils.formatDate(personalDetail.getBirthday())); //生日
      this.activity.certificateNumText.setText(personalDetail.getIdNum());//证件号
      this.activity.appointmentCountText.setText(String.valueOf(personalDetail.getTotalCount())); //预约次数
      this.activity.consumeCountText.setText(String.valueOf(personalDetail.getTotalCost())); //总消费
      this.activity.phoneText.setText(personalDetail.getMobilePhone()); //电话
      this.activity.emailText.setText(personalDetail.getEmail()); //email
      this.activity.provinceText.setText(personalDetail.getProvince());
      this.activity.cityText.setText(personalDetail.getCity());
      this.activity.areaText.setText(personalDetail.getCountry());       
      // Gender '0' shows female; every other char, not only '1', shows male. In the same way, id
      // type '0' labels an identity card, '1' an officer's certificate, and any other char falls
      // through to passport.
      if (personalDetail.getGender() == '0')
      {
    	  this.activity.sexText.setText("女");
      }
      else
      {
        this.activity.sexText.setText("男");
      }
      
       //证件类型
      if (personalDetail.getIdType() == '0')
      {
    	  this.activity.certificateText.setText("身份证：");
      }
      else if (personalDetail.getIdType() == '1')
      {
    	  this.activity.certificateText.setText("军官证：");
      }
      else
      {
    	  this.activity.certificateText.setText("护照：");
      }
      
    }
    else
    {
      ToastUtil.showLongToast(this.activity, "获取个人详细信息失败！");
    }
    this.activity.stopLoadThread();
	this.activity.progressDialog.dismiss();//提示对话框消失
  }
}
