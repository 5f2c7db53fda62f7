/*
 * Run on the UI thread through runOnUiThread by DoctorImageLoader. It sets holder.photoView to the
 * bitmap it was built with.
 */
package cn.galteria.ui;

import android.graphics.Bitmap;

/** 修改ImageView对象的内容的内部类 */
final class ImageSetter implements Runnable {
    final DoctorImageLoader loader;
    private final DoctorViewHolder holder;
    private final Bitmap bitmap;

    ImageSetter(final DoctorImageLoader loader, final DoctorViewHolder holder, final Bitmap bitmap) {
        this.loader = loader;
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        holder.photoView.setImageBitmap(bitmap);
    }
}
