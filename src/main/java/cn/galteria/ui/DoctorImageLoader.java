/*
 * Downloads one doctor's photo off the main thread from a fixed host prefix plus
 * doctor.getDocImg(). It then hands the bitmap to an ImageSetter.
 */
package cn.galteria.ui;

import android.graphics.Bitmap;

import cn.galteria.domain.Doctor;
import cn.galteria.util.HttpUtils;

/** 加载医生图像的线程 */
final class DoctorImageLoader extends Thread {
    final DoctorPagerAdapter adapter;
    private final Doctor doctor;
    private final DoctorViewHolder holder;

    DoctorImageLoader(final DoctorPagerAdapter adapter, final Doctor doctor, final DoctorViewHolder holder) {
        this.adapter = adapter;
        this.doctor = doctor;
        this.holder = holder;
    }

    @Override
    public final void run() {
        Bitmap bitmap = HttpUtils.getBitmap("http://portal.example" + doctor.getDocImg());
        final ImageSetter imageSetter = new ImageSetter(this, holder, bitmap);
        // 在主UI线程中修改医生图像
        adapter.activity.runOnUiThread(imageSetter);
    }
}
