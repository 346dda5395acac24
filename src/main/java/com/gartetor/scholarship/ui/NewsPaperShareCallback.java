/*
 * Hands the share library the viewer's share info, which createShareInfo builds anew on each
 * request.
 */
package com.gartetor.scholarship.ui;

import com.chaoxing.share.ShareCallback;
import com.chaoxing.share.bean.ShareInfo;

class NewsPaperShareCallback implements ShareCallback {

	final NewsPaperWebViewer viewer;

	NewsPaperShareCallback(NewsPaperWebViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public ShareInfo getShareInfo() {
		return viewer.createShareInfo();
	}
}
