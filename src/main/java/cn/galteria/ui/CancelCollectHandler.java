/*
 * Applies the result of a remove-favourite request. Code 35 gives the collect button the
 * uncollected image and the "cancle" tag and toasts success. Any other code toasts msg.obj as
 * text. In every case it stops the uncollect thread, then dismisses the shared collect dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/**
 * 开启取消收藏线程后的handler
 */
final class CancelCollectHandler extends Handler {
	final DepartmentActivity activity;
	
	CancelCollectHandler(DepartmentActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		//取消收藏成功
		if(msg.what==35){
			//将收藏状态改为未收藏
			activity.collectButton.setImageResource(R.drawable.collection_no);
			//设定未收藏的标识
			activity.collectButton.setTag("cancle");
			ToastUtil.showLongToast(activity, "取消收藏成功！");
		}
		//出错
		else{
			//显示错误信息
			ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
			
		}
		activity.stopUncollectThread();
		// 关闭对话框
		activity.collectDialog.dismiss();
	}
}
