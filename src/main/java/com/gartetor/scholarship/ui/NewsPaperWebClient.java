/*
 * Page-load callback for NewsPaperWebViewer: when a page finishes loading it enables the viewer's
 * collect and share buttons, which the viewer's initViews leaves disabled, and it ignores the
 * other load events.
 */
package com.gartetor.scholarship.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.gartetor.ui.WebLoadListener;

class NewsPaperWebClient extends WebLoadListener {

	final NewsPaperWebViewer viewer;

	NewsPaperWebClient(NewsPaperWebViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Runs after every finished page, back-navigation included; nothing in the viewer disables
		// these buttons again, so they stay enabled after the first load.
		viewer.collectButton.setEnabled(true);
		viewer.shareButton.setEnabled(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

	}

	@Override
	public void onOverridUrlLoading(WebView view, String url) {

	}

}
