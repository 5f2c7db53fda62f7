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

  PersonalDataHandler(PersonalDataActivity localPersonalDataActivity)
  {
	    this.activity = localPersonalDataActivity;
  }

  public final void handleMessage(Message msg)
  {
    if (msg.what == 17) //成功
    {
      PersonalDetailInfo localPersonalDetailInfo = (PersonalDetailInfo)msg.obj;
      this.activity.nameText.setText(localPersonalDetailInfo.getName()); //名字
      this.activity.birthdayText.setText(DateUtils.formatDate(localPersonalDetailInfo.getBirthday())); //生日
      this.activity.certificateNumText.setText(localPersonalDetailInfo.getIdNum());//证件号
      this.activity.appointmentCountText.setText(String.valueOf(localPersonalDetailInfo.getTotalCount())); //预约次数
      this.activity.consumeCountText.setText(String.valueOf(localPersonalDetailInfo.getTotalCost())); //总消费
      this.activity.phoneText.setText(localPersonalDetailInfo.getMobilePhone()); //电话
      this.activity.emailText.setText(localPersonalDetailInfo.getEmail()); //email
      this.activity.provinceText.setText(localPersonalDetailInfo.getProvince());
      this.activity.cityText.setText(localPersonalDetailInfo.getCity());
      this.activity.areaText.setText(localPersonalDetailInfo.getCountry());       
      if (localPersonalDetailInfo.getGender() == '0')
      {
    	  this.activity.sexText.setText("女");
      }
      else
      {
        this.activity.sexText.setText("男");
      }
      
       //证件类型
      if (localPersonalDetailInfo.getIdType() == '0')
      {
    	  this.activity.certificateText.setText("身份证：");
      }
      else if (localPersonalDetailInfo.getIdType() == '1')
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
