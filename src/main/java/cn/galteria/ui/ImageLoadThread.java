/*
 * Downloads one image on its own thread and passes it to the activity's hospitalHandler as code 1,
 * but only when the download yields a bitmap; a null bitmap sends nothing.
 */
package cn.galteria.ui;

import android.graphics.Bitmap;
import android.os.Message;

import cn.galteria.util.HttpUtils;

final class ImageLoadThread extends Thread {
    final DepartmentActivity activity;
    private final String url;

    ImageLoadThread(DepartmentActivity activity, String imgUrl) {
        super();
        this.activity = activity;
        this.url = imgUrl;
	    }

    public final void run() {
        Bitmap bitmap = HttpUtils.getBitmap(url);

        if (bitmap != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = bitmap;
            activity.hospitalHandler.sendMessage(msg);
        }
    }
}
