/*
 * Handles every message for HospitalIntroFragment. Codes 1 and 2 carry bitmaps from
 * LogoLoadThread, and codes 3 to 6 carry keep and cancel results. On success it switches the keep
 * button's icon and tag; on failure it toasts the reply.
 */
package cn.galteria.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.galteria.R;
import cn.galteria.util.ToastUtil;

/** 处理当前页面logo、医院图像和收藏处理动作结果的Handler */
final class IntroImageHandler extends Handler {
    final HospitalIntroFragment fragment;

    IntroImageHandler(HospitalIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1: // 加载logo成功
                Bitmap logoBitmap = (Bitmap) msg.obj;
                fragment.logoView.setImageBitmap(logoBitmap);
                break;

            case 2: // 加载图像成功
                Bitmap imageBitmap = (Bitmap) msg.obj;
                fragment.hosImgView.setImageBitmap(imageBitmap);
                break;

            case 3: // 收藏成功
                fragment.keepButton.setImageResource(R.drawable.collection_yes);
                fragment.keepButton.setTag("keeped"); // 修改标记
                // getActivity() is the toast context, so the fragment must still be attached when
                // the message arrives.
                ToastUtil.showShortToast(fragment.getActivity(), "收藏成功");
                break;

            case 4: // 收藏失败
                // obj is a String here: the server's message or AppData.loadFailedMessage, as sent
                // by KeepRequestTask.
                String keepResult = (String) msg.obj;
                ToastUtil.showShortToast(fragment.getActivity(), keepResult);
                break;

            case 5: // 取消收藏成功
                fragment.keepButton.setImageResource(R.drawable.collection_no);
                fragment.keepButton.setTag("keepCancel"); // 修改标记
                ToastUtil.showShortToast(fragment.getActivity(), "取消收藏成功");
                break;

            case 6: // 取消收藏失败
                String cancelResult = (String) msg.obj;
                ToastUtil.showShortToast(fragment.getActivity(), cancelResult);
                break;
        }
        // This cleanup runs after every message, image codes included. An image arriving during a
        // keep request therefore also closes the dialog and interrupts the request thread.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
        fragment.stopRequests();
    }
}
