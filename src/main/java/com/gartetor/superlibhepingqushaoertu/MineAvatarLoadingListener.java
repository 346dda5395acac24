/*
 * Reuses MainAvatarLoadingListener unchanged, passing the mine activity's avatarView, which must
 * be set before construction.
 */
package com.gartetor.superlibhepingqushaoertu;

/**
 * The mine screen's avatar loads as the home screen's does.
 */
class MineAvatarLoadingListener extends MainAvatarLoadingListener {

	MineAvatarLoadingListener(HePingQuMineActivity activity) {
		super(activity.avatarView);
	}
}
