// Stand-in for the com.chaoxing share SDK, which can't be had here: it hands the share to
// Android's share chooser.
package com.chaoxing.share;

import android.app.Activity;
import android.content.Intent;

import com.chaoxing.share.bean.ShareInfo;

public class ShareHelper {

    private final Activity activity;
    private final ShareCallback callback;

    public ShareHelper(Activity activity, ShareCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Shares the callback's title and query; a null info shares nothing.
     */
    public void share() {
        ShareInfo info = callback.getShareInfo();
        if (info == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, info.getTitle())
                .putExtra(Intent.EXTRA_TEXT, info.getQuery());
        activity.startActivity(Intent.createChooser(send, info.getTitle()));
    }
}
