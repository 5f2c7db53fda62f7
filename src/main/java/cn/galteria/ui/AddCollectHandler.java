/*
 * Reacts to the result of an add-to-favourites request. Code 33 gives the collect button its
 * collected image and tag and shows a success toast. Any other code shows msg.obj as text, so a
 * null obj shows as "null". In every case it then stops the collect thread and dismisses the
 * collect dialog.
 */
package cn.galteria.ui;

import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/**
 * 开启添加收藏线程后的handler
 */
final class AddCollectHandler extends Handler{
	final DepartmentActivity activity;

	AddCollectHandler(DepartmentActivity activity) {
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		//收藏成功
		if(msg.what==33){
			//将收藏按钮状态改为“收藏”状态
			activity.collectButton.setImageResource(R.drawable.collection_yes);
			//设定收藏状态标识
			activity.collectButton.setTag("colloct");
			//显示提示信息
			ToastUtil.showLongToast(activity, "添加收藏成功！");
		}
		//收藏出错
		else{
			//提示错误信息
			ToastUtil.showLongToast(activity, String.valueOf(msg.obj));
			
		}
		activity.stopCollectThread();
		// 关闭对话框
		activity.collectDialog.dismiss();
		
	}
}
