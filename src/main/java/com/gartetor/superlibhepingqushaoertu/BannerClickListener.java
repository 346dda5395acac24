/*
 * Handles a tap on a home-screen banner. It first checks for a network connection. A banner with a
 * URL opens that page in the web viewer activity. A banner with no URL but a collection id opens
 * that collection as a channel in the fragment. If both are empty, the tap does nothing.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gartetor.document.BannerInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.RssInfoConverter;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.AccountPrefs;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.NetworkUtil;
import com.gartetor.util.ToastUtil;

class BannerClickListener implements View.OnClickListener {

	final HomeFragment fragment;
	final BannerInfo bannerInfo;
	
	BannerClickListener(HomeFragment fragment, BannerInfo bannerInfo){
		this.fragment = fragment;
		this.bannerInfo = bannerInfo;
	}
	
	@Override
	public void onClick(View v) {
		// Without a connection it shows a toast and stops before reading the banner, so neither
		// the web page nor the collection is opened offline.
		if(!NetworkUtil.isConnected(fragment.activity)){
			ToastUtil.showToast(fragment.activity, "请检查您的网络连接");
			return;
		}
		
		String url = bannerInfo.getUrl();
		String collectionId = bannerInfo.getCollectionId();
		
		// The URL takes priority: the collection id is consulted only when the URL is null or
		// empty.
		if(TextUtils.isEmpty(url)){
			if(!TextUtils.isEmpty(collectionId)){
				RssCollectionsInfo rssCollectionsInfo = fragment.rssService.getCollection(collectionId, AccountPrefs.getUserId(fragment.activity), AccountPrefs.getSchoolId(fragment.activity));
				// A null result from the collection lookup is silently ignored, so the tap has no
				// visible effect.
				if(rssCollectionsInfo != null){
					RssChannelInfo rssChannelInfo = RssInfoConverter.toChannelInfo(rssCollectionsInfo);
					fragment.openChannel(rssChannelInfo);
				}
			}
		}else{
			Intent intent = new Intent(fragment.activity, WebAppViewerActivity.class);
			WebViewerParams params = new WebViewerParams();
			params.setUrl(url);
			params.setTitle(bannerInfo.getTitle());
			params.setShowTopBar(true);
			params.setUseClientTool(bannerInfo.getUseClientTool());
			// The params object is carried in the intent extras under this key.
			intent.putExtra("webViewerParams", params);
			fragment.startActivity(intent);
			// This must come after startActivity so the push-left animation applies to the
			// transition it just started.
			fragment.activity.overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
		}
	}
}
