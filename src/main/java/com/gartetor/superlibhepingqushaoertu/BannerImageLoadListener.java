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
	public void onStarted(String arg0, View arg1) {
		
	}
	
	@Override
	public void onFailed(String arg0, View arg1, FailReason arg2) {
		
	}
	
	@Override
	public void onComplete(String arg0, View arg1, Bitmap arg2) {
		// A view is added whether or not a bitmap arrived; null yields a view built without an
		// image. Views are appended in completion order, not request order.
		if(arg2 != null){
			// Only bitmaps that actually loaded are saved to savePath.
			BitmapUtil.saveBitmap(arg2, savePath);
			fragment.bannerViews.add(fragment.createBannerView(arg2, bannerInfo));
			fragment.bannerAdapter.notifyDataSetChanged();
		}else{
			fragment.bannerViews.add(fragment.createBannerView(null, bannerInfo));
			fragment.bannerAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCancelled(String arg0, View arg1) {
		
	}
	
}
