/*
 * Binds an image-load listener to one avatar ImageView. A finished load shows the bitmap and
 * writes it as JPEG to the account's face cache path; a failure shows the default avatar.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.gartetor.image.loader.FailReason;
import com.gartetor.image.loader.SimpleImageLoadListener;
import com.gartetor.school.AccountPrefs;
import com.gartetor.util.BitmapUtil;

/**
 * Shows a loaded avatar and keeps it as the cached face; a failed load shows the default.
 */
class MainAvatarLoadingListener extends SimpleImageLoadListener {

	final ImageView avatarView;

	/**
	 * Reads the activity's avatarView at construction time, so that field must already be set.
	 */
	MainAvatarLoadingListener(HePingQuMainActivity activity) {
		this(activity.avatarView);
	}

	MainAvatarLoadingListener(ImageView avatarView) {
		this.avatarView = avatarView;
	}

	@Override
	public void onComplete(String imageUri, View view, Bitmap loadedImage) {
		// A finished load with no bitmap changes nothing and leaves the current image in place.
		if (loadedImage != null) {
			avatarView.setImageBitmap(loadedImage);
			BitmapUtil.saveBitmap(loadedImage, AccountPrefs.getFaceCachePath(avatarView.getContext()));
		}
	}

	@Override
	public void onFailed(String imageUri, View view, FailReason failReason) {
		avatarView.setImageResource(R.drawable.avatar_default_header);
	}
}
