/*
 * Shows the loaded cover image in the fragment, or a bundled fallback drawable if loading fails.
 * The first successful load is saved to the cover path and added to the media index.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.graphics.Bitmap;
import android.view.View;

import com.gartetor.image.loader.FailReason;
import com.gartetor.image.loader.SimpleImageLoadListener;
import com.gartetor.school.AccountPrefs;

import java.io.File;

class CoverImageListener extends SimpleImageLoadListener {

	final HomeFragment fragment;
	
	CoverImageListener(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onFailed(String imageUri, View view, FailReason failReason) {
		fragment.coverImage.setImageResource(R.drawable.small_ad_image2);
	}
	
	@Override
	public void onComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A null bitmap leaves the current image unchanged.
		if(loadedImage != null){
			fragment.coverImage.setImageBitmap(loadedImage);
			File file = new File(AccountPrefs.getCoverImagePath(fragment.activity));
			// The bitmap is written only when no file exists yet, so an existing saved cover is
			// never overwritten.
			if(!file.exists()){
				fragment.saveBitmap(loadedImage, file);
				fragment.scanMedia(file);
			}
		}
	}
}
