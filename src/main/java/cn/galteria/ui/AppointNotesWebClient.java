/*
 * Keeps link navigation of the notes page inside the same WebView by loading each requested URL
 * into the view that asked for it.
 */
package cn.galteria.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 预约、挂号须知界面的网页加载监听器
 */
final class AppointNotesWebClient extends WebViewClient{
	final AppointNotesActivity activity;
	
	AppointNotesWebClient(AppointNotesActivity activity) {
		this.activity=activity;
	}
		
	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		//如果当前网页再加载一个新的网页，则在本网页中加载新网页
			view.loadUrl(url);
			// Returning true tells the WebView that the host has already handled the URL, so it
			// takes no further action of its own.
			return true;
	}

}
