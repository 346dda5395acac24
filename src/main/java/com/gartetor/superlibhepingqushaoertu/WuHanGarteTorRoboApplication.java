/*
 * Configures global settings for this build. A static initializer fills shared config fields
 * before the application class is instantiated. It sets broadcast action names, activity and
 * service class names, version data, storage directories and content-provider URIs. Several values
 * are built from fields set earlier in the block, so the order of assignments matters.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.net.Uri;
import android.os.Environment;

import com.chaoxing.core.monitor.ActivityActions;
import com.chaoxing.share.ShareConfig;
import com.chaoxing.util.Config;
import com.chaoxing.util.ModuleRegistry;
import com.chaoxing.video.common.VideoConfig;
import com.gartetor.AppConfig;
import com.gartetor.BaseApplication;
import com.gartetor.push.PushConfig;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.util.AppUtil;
import com.gartetor.util.AppVersion;
import com.gartetor.weibo.WeiboConfig;

import java.io.File;

public class WuHanGarteTorRoboApplication extends BaseApplication {

	static {
		ShareConfig.weChatAppId = "YOUR_WECHAT_APP_ID";
                
        // Package-specific action strings keep this build's broadcasts separate from other apps'
        // broadcasts.
        ActivityActions.startAction = "com.gartetor.superlibhepingqushaoertu.startactivity";
        ActivityActions.stopAction = "com.gartetor.superlibhepingqushaoertu.stopactivity";
        AppConfig.loginActivityName = "com.gartetor.superlibhepingqushaoertu.HePingQuLoginActivity";
        AppVersion.versionName = "6.2.7";
        AppVersion.versionCode = 218;
        AppVersion.deviceType = "androidphone";
        AppConfig.customized = true;
        AppConfig.debug = false;
        // Debug and custom-login flags are fixed here for every run of this build.
        Config.customLogin = true;
        WeiboConfig.appDownloadUrl="http://mc.m.library.example/apis/other/apk.jspx?apkid=com.gartetor.superlibhepingqushaoertu";
        Config.rootDirName = "chaoxing/superlibhepingqushaoertu";
        // The external storage path is read once, at class load. Later directories are built from
        // this File, so rootDirName must be set first.
        Config.rootDir = new File(Environment.getExternalStorageDirectory(), Config.rootDirName);
        Config.userAgent = "SSREADER/3.9.4.2010_ANDROID_2.6";
        Config.readerUserAgent = "android2.2_SSREADER/4.0.0.0001";
        // The authority is assigned before the URIs below, which all build on it.
        Config.authority = "com.gartetor.superlibhepingqushaoertu.dao";
        AppConfig.pagingEnabled = true;
        AppConfig.loadNextPageAction = "com.gartetor.superlibhepingqushaoertu.loadNextPageAction";
        AppConfig.notifyDataAction = "com.gartetor.superlibhepingqushaoertu.notifyDataAction";
        ScholarshipConfig.enabled = true;
        Config.readerClassName = "com.gartetor.superlibhepingqushaoertu.reader.ReaderEx";
        Config.packageName = "com.gartetor.superlibhepingqushaoertu";
        Config.pathRequestClassName = "com.gartetor.superlibhepingqushaoertu.PathRequestActivity";
        Config.bookShelfClassName = "com.gartetor.superlibhepingqushaoertu.BookShelf";
        Config.httpServiceClassName = "com.gartetor.superlibhepingqushaoertu.HttpAsyncService";
        Config.downloadManagerClassName = "com.gartetor.superlibhepingqushaoertu.SsreaderBookDownloadManager";
        Config.uploadManagerClassName = "com.gartetor.superlibhepingqushaoertu.SsreaderBookUploadManager";
        // This copies the shelf class name, so it must follow the assignment of
        // bookShelfClassName.
        Config.defaultActivityName = Config.bookShelfClassName;
        Config.rssDownloadServiceClassName = "com.gartetor.superlibhepingqushaoertu.logic.RssDownloadService";
        Config.booksUri = Uri.parse("content://" + Config.authority + "/books");
        Config.bookUri = Uri.parse("content://" + Config.authority + "/book/");
        Config.bookPathUri = Uri.parse("content://" + Config.authority + "/bookpath");
        Config.bookMd5Uri = Uri.parse("content://" + Config.authority + "/book/md5/");
        
        Config.shelfSimpleBooksUri = Uri.parse("content://" + Config.authority + "/shelf/simple/books");
        Config.shelfSimpleBookUri = Uri.parse("content://" + Config.authority + "/shelf/simple/book/");
        Config.shelfBooksUri = Uri.parse("content://" + Config.authority + "/shelf/books");
        Config.shelfBookUri = Uri.parse("content://" + Config.authority + "/shelf/book/");
        // This resolves to "<external storage>/<rootDirName>/Users/". The trailing slash lets
        // callers append a user folder name directly.
        Config.usersDir = Config.rootDir.getAbsolutePath() + "/Users/";
        
        Config.debugMode = false;
        Config.shelfEnabled = true;
		
        // Video files go in a "video" folder under the same root directory.
        VideoConfig.videoDir = Config.rootDir.getAbsolutePath() + "/video";
        PushConfig.mainActivityName = "com.gartetor.ui.MainActivity";
        ModuleRegistry.utilClass = AppUtil.class;
        

        ScholarshipConfig.useWebAppViewer = true;
        // Resolves to "com.gartetor.superlibhepingqushaoertu.WebAppViewer", so packageName must be
        // set above.
        ScholarshipConfig.webAppViewerClassName = Config.packageName + ".WebAppViewer";
	}
}
