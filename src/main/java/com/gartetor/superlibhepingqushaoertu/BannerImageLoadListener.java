/*
 * Receives the result of loading one banner image. On completion it caches the bitmap to disk,
 * appends a page view for the banner to the fragment's shared view list, and tells the pager
 * adapter to refresh. Start, failure and cancel callbacks do nothing.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.document.BannerInfo;
import com.gartetor.image.loader.FailReason;
import com.gartetor.image.loader.ImageLoadListener;
import com.gartetor.util.BitmapUtil;

class BannerImageLoadListener implements ImageLoadListener {

	final HomeFragment fragment;
	final String savePath;
	final BannerInfo bannerInfo;
	
	BannerImageLoadListener(HomeFragment fragment, String savePath, BannerInfo bannerInfo){
		this.fragment = fragment;
		this.savePath = savePath;
		this.bannerInfo = bannerInfo;
	}
	
	@Override
	public void onStarted(String imageUri, View view) {
		
	}
	
	@Override
	public void onFailed(String imageUri, View view, FailReason failReason) {
		
	}
	
	@Override
	public void onComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap still produces a page, built with no image, so the banner is kept in the
		// pager. Pages are appended in the order loads complete, which may differ from the order
		// of the banner list.
		if(loadedImage != null){
			BitmapUtil.saveBitmap(loadedImage, savePath);
			fragment.bannerViews.add(fragment.createBannerView(loadedImage, bannerInfo));
			fragment.bannerAdapter.notifyDataSetChanged();
		}else{
			fragment.bannerViews.add(fragment.createBannerView(null, bannerInfo));
			fragment.bannerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCancelled(String imageUri, View view) {
		
	}
	
}
