/*
 * Downloads one hospital image on its own thread and posts the bitmap to the fragment's handler.
 * The message code follows imageType, so IntroImageHandler knows which view to fill.
 */
package cn.galteria.ui;

import android.graphics.Bitmap;
import android.os.Message;

import cn.galteria.util.HttpUtils;

/** 加载医院logo信息的线程 */
final class LogoLoadThread extends Thread {
    final HospitalIntroFragment fragment;
    private final String url;
    private final int imageType;

    LogoLoadThread(HospitalIntroFragment fragment, String url, int imageType) {
        this.fragment = fragment;
        this.url = url;
        this.imageType = imageType; // 1表示logo图像，2表示医院图像
    }

    @Override
    public final void run() {
        Bitmap image = HttpUtils.getBitmap(url);
        // A null bitmap posts nothing, so the view keeps its content and the handler's cleanup
        // does not run.
        if (image != null) {
            if (imageType == 1) { // logo图像
                System.out.println("获取logo成功");
                Message msg = new Message();
                msg.what = 1;
                msg.obj = image;
                fragment.handler.sendMessage(msg);
            } else { // 医院图像
                System.out.println("获取logo成功");
                Message msg = new Message();
                msg.what = 2;
                msg.obj = image;
                fragment.handler.sendMessage(msg);
            }
        }
    }
}
