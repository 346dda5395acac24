/*
 * Robolectric tests of HePingQuMainActivity: the nine-entry menu and its sign-in gate, the web and
 * Mine buttons, the avatar's face sources, double back to exit, and service binding with resync.
 * start points the sync URL at the local server and builds a visible activity. opened then pops
 * each launch and checks its target, request code and transition.
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;

import com.chaoxing.bookshelf.BookShelf;
import com.gartetor.ServerUrls;
import com.gartetor.data.AppCache;
import com.gartetor.document.WebViewerParams;
import com.gartetor.logic.*;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.school.*;
import com.gartetor.ui.*;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.util.AppGlobals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

public class HomeScreenTest extends AppTest {

	/**
	 * SLID is the enter and exit animation ids joined by a slash, the same form that opened
	 * builds.
	 */
	static final String OPAC = "http://203.0.113.10:8090/sms/opac/", SLID = R.anim.slide_in_from_right + "/" + R.anim.slide_out_to_left;
	static final int DEFAULT = R.drawable.avatar_default_header;
	ActivityController<HePingQuMainActivity> ctl;
	HePingQuMainActivity main;

	void start() {
		// The sync endpoint answers an empty JSON array; the two %s slots are left for the app to
		// fill.
		ServerUrls.RSS_SYNC_URL = serve("/sync", "[]") + "?u=%s&n=%s";
		// visible() lays out the window, which tap needs, because the grid has no child views
		// until layout.
		ctl = Robolectric.buildActivity(HePingQuMainActivity.class).setup().visible();
		main = ctl.get();
		idle();
	}

	void resume() {
		// Pausing and resuming is how these tests make the screen pick up changed account, face
		// and sync state.
		ctl.pause().resume();
		idle();
	}

	static String cls(Intent in) {
		return in.getComponent().getClassName();
	}

	Intent opened(Class<?> screen, int code, String anims) {
		ShadowActivity s = shadowOf(main);
		// A plain startActivity records request code -1; the sign-in gate uses 992.
		ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
		assertEquals(screen.getName(), cls(r.intent));
		assertEquals(code, r.requestCode);
		if (anims != null) {
			assertEquals(anims, s.getPendingTransitionEnterAnimationResourceId() + "/" + s.getPendingTransitionExitAnimationResourceId());
		}
		return r.intent;
	}

	static void web(Intent in, String url, String title) {
		WebViewerParams p = (WebViewerParams) in.getSerializableExtra("webViewerParams");
		// The four values are joined so one assert checks them all, such as a URL, then a title,
		// then true for the top bar, then 0 for useClientTool.
		assertEquals(url + title + true + 0, p.getUrl() + p.getTitle() + p.isShowTopBar() + p.getUseClientTool());
	}

	void none() {
		assertNull(shadowOf(main).getNextStartedActivityForResult());
	}

	void tap(int pos) {
		GridView g = main.findViewById(R.id.menu_grid);
		// The child at the position is passed, so the grid's item listener gets the same view a
		// real tap would.
		g.performItemClick(g.getChildAt(pos), pos, pos);
	}

	int res() {
		return shadowOf(main.avatarView.getDrawable()).getCreatedFromResId();
	}

	String path() {
		// The file the bitmap was decoded from, or null when it was not decoded from a file.
		return shadowOf(((BitmapDrawable) main.avatarView.getDrawable()).getBitmap()).getCreatedFromPath();
	}

	File face() throws Exception {
		// Writes a real PNG at the account's face path, which wins over the cache file.
		File f = new File(AccountPrefs.getFacePath(app));
		Files.write(f.toPath(), png());
		return f;
	}

	@Test
	public void menuGridOpensEveryEntry() {
		// Signed in, so no entry passes through the sign-in gate.
		signIn();
		start();
		GridView g = main.findViewById(R.id.menu_grid);
		String[] items = app.getResources().getStringArray(R.array.main_menu_items);
		Class<?>[] screens = {BookShelf.class, ResourceChannelActivity.class, WebAppViewerActivity.class,
				MyVideos.class, MyNewspapers.class, SubscriptionActivity.class, ShakeActivity.class,
				WebAppViewerActivity.class, CalendarActivity.class};
		assertEquals(9, g.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			assertEquals(items[i], g.getItemAtPosition(i));
			tap(i);
			Intent in = opened(screens[i], -1, SLID);
			// Entries 2 and 7 both open WebAppViewerActivity and differ only in URL and title.
			if (i == 2) web(in, OPAC + "search/showSearch.action?xc=5", "馆藏查询");
			if (i == 7) web(in, "http://resource-search.example", "资源检索");
		}
		none();
	}

	@Test
	public void signInGateHoldsLaunchUntilOk() {
		// Signed out, tap(1) launches sign-in with code 992 instead of the entry, and the entry
		// waits for the result.
		start();
		tap(1);
		Intent login = opened(HePingQuLoginActivity.class, 992, null);
		none();
		// An OK result alone releases the held launch, though no account was saved.
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		opened(ResourceChannelActivity.class, -1, SLID);
		tap(2);
		login = opened(HePingQuLoginActivity.class, 992, null);
		// A cancel drops the pending entry, so a later OK for the same request launches nothing.
		shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		none();
	}

	@Test
	public void buttonsOpenWebPagesAndMine() {
		start();
		int[] ids = {R.id.news_button, R.id.reader_guide_button};
		String[] urls = {OPAC + "news/showNewsList.action?type=1&xc=3&pageSize=20", OPAC + "news/readerServices"};
		String[] titles = {"少图动态", "读者指南"};
		for (int i = 0; i < 2; i++) {
			main.findViewById(ids[i]).performClick();
			Intent in = opened(WebAppViewerActivity.class, -1, null);
			web(in, urls[i], titles[i]);
			// Each intent is opened in a real viewer to check the title shown and the URL loaded.
			WebAppViewerActivity v = Robolectric.buildActivity(WebAppViewerActivity.class, in).setup().get();
			assertEquals(titles[i], ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
			assertEquals(urls[i], shadowOf(v.webPage).getLastLoadedUrl());
		}
		main.findViewById(R.id.mine_button).performClick();
		opened(HePingQuMineActivity.class, -1, null);
	}

	@Test
	public void avatarTriesFaceSourcesInOrder() throws Exception {
		start();
		// Signed out, the avatar is the default and a tap goes to LoginActivity.
		assertEquals(DEFAULT, res());
		main.avatarView.performClick();
		opened(LoginActivity.class, -1, SLID);
		signIn();
		File cache = new File(AccountPrefs.getFaceCachePath(app));
		// The closed socket's port is used later as a faceUrl that cannot connect.
		ServerSocket free = new ServerSocket(0);
		free.close(); // a port nothing listens on
		// With no faceUrl set, the backup URL is fetched and the image written to the face cache.
		app.getSharedPreferences("account", 0).edit().putString("backupFaceUrl", serve("/f.png", png())).commit();
		resume();
		waitFor(cache::exists);
		// Right after the download the avatar comes from the fetched data, not a file, so path()
		// is null. The next resume reads the cache file, and a file at the face path then wins
		// over the cache.
		assertNotEquals(DEFAULT, res());
		assertNull(path());
		resume();
		assertEquals(cache.getPath(), path());
		File face = face();
		resume();
		assertEquals(face.getPath(), path());
		main.avatarView.performClick();
		opened(LoginInfoActivity.class, -1, R.anim.slide_up_in + "/" + R.anim.smooth_hold);
		assertTrue(face.delete() && cache.delete());
		// With both files gone and faceUrl unreachable, the avatar falls back to the default and
		// no cache is written, even though backupFaceUrl still serves an image.
		app.getSharedPreferences("account", 0).edit().putString("faceUrl", "http://127.0.0.1:" + free.getLocalPort()).commit();
		resume();
		waitFor(() -> res() == DEFAULT);
		assertEquals(DEFAULT, res());
		assertFalse(cache.exists());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		start();
		// A second live activity and a posted notification show that exit finishes every activity
		// and clears notifications.
		Activity other = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		nm.notify(R.drawable.ic_launcher, new Notification());
		main.onBackPressed();
		assertEquals(app.getString(R.string.one_more_back_will_exit), ShadowToast.getTextOfLatestToast());
		// Waiting until backPressCount is 0 again lets the window run out, so the next press only
		// warns again.
		waitFor(() -> main.backPressCount == 0);
		main.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// A press within the window exits: both activities finish, LoginService and then
		// RssCloudService are stopped, and all notifications are cancelled.
		main.onBackPressed();
		assertTrue(main.isFinishing() && other.isFinishing());
		assertEquals(LoginService.SERVICE_NAME, cls(shadowOf(app).getNextStoppedService()));
		assertEquals(RssCloudService.SERVICE_NAME, cls(shadowOf(app).getNextStoppedService()));
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void bindsServicesAndResyncsOnChange() throws Exception {
		start();
		assertNotNull(main.accountService);
		assertNotNull(main.loginBinder);
		// [bound LoginService, started RssCloudService, bound RssCloudService]
		assertEquals(RssCloudService.SERVICE_NAME, cls(shadowOf(app).getAllStartedServices().get(1)));
		assertEquals(0, AppGlobals.userType);
		waitFor(() -> main.syncTask.isTaskFinished());
		SyncTask task = main.syncTask;
		resume();
		// A resume with nothing changed keeps the finished task. Changing the stored sync time to
		// 5 makes the next resume start a new task.
		assertSame(task, main.syncTask);
		AppCache.setSyncTime(app, 5);
		resume();
		// The first argument is read before the assignment, so the old task is compared with the
		// new one, and the new one is kept for the next check.
		assertNotSame(task, task = main.syncTask);
		waitFor(() -> main.syncTask.isTaskFinished());
		signIn();
		resume();
		assertNotSame(task, main.syncTask);
		assertEquals(1, AppGlobals.userType);
		assertEquals(DEFAULT, res());
		File face = face();
		// refresh shows the face file at once without running the looper. Later, login(main,
		// false) with no face file restores the default.
		main.loginBinder.refresh();
		assertEquals(face.getPath(), path());
		assertTrue(face.delete());
		main.accountService.login(main, false);
		assertEquals(DEFAULT, res());
	}
}
