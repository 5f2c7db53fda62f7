/*
 * Shows a ProgressDialog whose content is the pd_dialog layout, with msg as its text and the
 * loading animation running on its image, and returns it still showing.
 */
package cn.galteria.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galteria.R;

/**
 * 下载数据时的等待动画
 */
public final class LoadingDialogs {

	/**
	 * 得到自定义的progressDialog动画
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		ProgressDialog dialog = new ProgressDialog(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.pd_dialog, null);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		ImageView loadingImageView = (ImageView) v
				.findViewById(R.id.loading_img);

		Animation loadingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading_anim);
		loadingImageView.startAnimation(loadingAnimation);
		tipTextView.setText(msg);

		// show() runs the dialog's own setup, which installs its default content, so
		// setContentView must come after it for the custom view to stay.
		dialog.show();
		dialog.setContentView(v);

		return dialog;
	}
}
