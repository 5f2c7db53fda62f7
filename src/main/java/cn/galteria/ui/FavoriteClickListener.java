/*
 * Click handler for a hospital's favorite button. With a session id it checks the button tag:
 * "keeped" starts a removal and "keepCancel" starts an add, each after creating a loading dialog
 * on the owner. Without a session id it shows the login prompt.
 */
package cn.galteria.ui;

import android.view.View;

import cn.galteria.AppData;
import cn.galteria.util.LoadingDialogs;
import cn.galteria.util.LoginDialogs;

public final class FavoriteClickListener implements View.OnClickListener {
	/**
	 * 宿主fragment
	 */
	final HospitalIntroFragment owner;

	/**
	 * 
	 * @param fragment 宿主fragment
	 */
	public FavoriteClickListener(HospitalIntroFragment fragment) {
		this.owner = fragment;
	}
	
	public final void onClick(View view)
	{
		if (AppData.userInfo.getSessionId() != null)
		{                                          //登录状态
			// Any other tag value does nothing. The flags passed below are (true, false) to add
			// and (false, true) to remove.
			if (this.owner.keepButton.getTag().equals("keeped"))
			{  //已收藏
				this.owner.progressDialog = LoadingDialogs.createLoadingDialog(this.owner.getActivity(), "正在取消收藏...");
				this.owner.startKeepOrCancel(false, true);
			}
			else if (this.owner.keepButton.getTag().equals("keepCancel")) //未收藏
			{
				this.owner.progressDialog = LoadingDialogs.createLoadingDialog(this.owner.getActivity(), "正在添加收藏...");
				this.owner.startKeepOrCancel(true, false);
			}

		}
		else
			LoginDialogs.showLoginPrompt(this.owner.getActivity());
	}
}
