// Stand-in for the com.chaoxing share SDK, which can't be had here.
package com.chaoxing.share;

import com.chaoxing.share.bean.ShareInfo;

public interface ShareCallback {

    ShareInfo getShareInfo();
}
