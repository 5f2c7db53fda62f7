/*
 * Applies a delete result on the adapter's looper thread. Code 35 drops the selected row and
 * confirms; any other code shows the message object as a toast. The worker is then stopped and the
 * dialog closed.
 */
package cn.galteria.adapter;

import android.os.Handler;
import android.os.Message;

import cn.galteria.util.ToastUtil;

final class CollectionHospitalHandler extends Handler {
	final CollectionHospitalAdapter adapter;

	CollectionHospitalHandler(CollectionHospitalAdapter collectionHospitalAdapter) {
		this.adapter = collectionHospitalAdapter;
	}

	@Override
	public final void handleMessage(Message message) {
		// 35: collection removed on the server
		if (message.what == 35) {
			this.adapter.hospitals.remove(this.adapter.selectedPosition);
			this.adapter.notifyDataSetChanged();
			ToastUtil.showLongToast(this.adapter.context, "取消收藏成功！");
		} else {
			// String.valueOf shows a null reply as the text "null".
			ToastUtil.showLongToast(this.adapter.context, String.valueOf(message.obj));
		}
		this.adapter.stopDelete();
		this.adapter.progressDialog.dismiss();
	}
}
