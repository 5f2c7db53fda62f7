/*
 * Handles the update result that ModifyDataLoader posts with what 21 and a status string.
 * "success" shows a toast and closes the screen, "false" builds an error text from
 * AppData.errorInfo, and any other string shows nothing. The update thread is then stopped and the
 * dialog dismissed.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.AppData;
import cn.galteria.domain.ErrorInfo;
import cn.galteria.util.ToastUtil;

/**
 * 请求提交业务返回的err_code: false 表示失败， success表示成功
 */
final class ModifyDataHandler extends Handler {
	final ModifyPersonalDataActivity activity;

	ModifyDataHandler(ModifyPersonalDataActivity activity) {
		this.activity = activity;
	}

	/**
	 * 修改用户个人信息
	 */
	public final void handleMessage(Message msg) {
		
		if (msg.what == 21) {  // 修改数据集提交 异步加载成功
			
			String err_code = (String) msg.obj; // 【false 或者 success 】
			
			if (err_code.equals("success")) {
				ToastUtil.showLongToast(activity, "个人信息修改成功...");
				activity.finish(); // 修改成功 退出
				
			} else if (err_code.equals("false")) {
				String errInfo = "";

				// 错误信息集合
				ErrorInfo errorInfo = AppData.errorInfo;
				// Only the first non-null field among IdNum, MobilePhone and Email is reported,
				// one line per entry. For example, IdNum ["bad"] yields "bad\n". If all three are
				// null, the toast text stays empty.
				if (errorInfo == null) {
					errInfo = AppData.loadFailedMessage;
				} else if (errorInfo.getIdNum() != null) { //请求提交 IdNum !=null ,(String[]里放N元个string类型，一般放一个)
					for (int i = 0; i < errorInfo.getIdNum().length; i++) { //循环错误信息集合
						errInfo += errorInfo.getIdNum()[i] + "\n"; //列出传的错误信息
					}
				} else if (errorInfo.getMobilePhone() != null) {  
					for (int i = 0; i < errorInfo.getMobilePhone().length; i++) {
						errInfo += errorInfo.getMobilePhone()[i] + "\n";
					}
				} else if (errorInfo.getEmail() != null) {
					for (int i = 0; i < errorInfo.getEmail().length; i++) {
						errInfo += errorInfo.getEmail()[i] + "\n";
					}
				}
				// 提示具体错误信息
				ToastUtil.showLongToast(activity, errInfo);
			}
		}

		activity.stopUpdateThread(); //停止 修改个人信息 线程
		activity.progressDialog.dismiss(); //关闭加载对话框
	}
}
