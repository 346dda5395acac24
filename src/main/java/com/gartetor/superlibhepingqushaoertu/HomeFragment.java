/*
 * Builds the subscription screen and connects it to two bound services and several background
 * loads. onCreateView finds the views, shows the cover and the cached collections, starts the
 * banner download, binds LoginService and RssCloudService, and starts a SyncTask, and onDestroy
 * undoes each of these. Banner text goes to a ListTaskCallback. parseBanners, buildBannerViews and
 * refreshBanners turn it into pager pages and indicator dots, and autoScrollHandler advances the
 * pager on message 1. Login state is read from AccountPrefs each time it is needed, and the footer
 * tap either confirms logout or asks accountService to log in.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.core.widget.CustomDialog;
import com.gartetor.ServerUrls;
import com.gartetor.data.CacheStore;
import com.gartetor.document.BannerInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.RssInfoConverter;
import com.gartetor.document.WebViewerParams;
import com.gartetor.image.loader.ImageLoader;
import com.gartetor.image.loader.ImageOptions;
import com.gartetor.image.loader.ImageOptionsBuilder;
import com.gartetor.logic.LoginBinder;
import com.gartetor.logic.LoginCallback;
import com.gartetor.logic.RssCloudService;
import com.gartetor.logic.SyncTask;
import com.gartetor.school.AccountListener;
import com.gartetor.school.AccountPrefs;
import com.gartetor.school.AccountService;
import com.gartetor.school.LoginService;
import com.gartetor.school.dao.SchoolInfoDao;
import com.gartetor.task.TaskListener;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.util.BitmapUtil;
import com.gartetor.util.EncodeUtil;
import com.gartetor.util.HttpUtil;
import com.gartetor.util.LogUtil;
import com.gartetor.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The subscription screen: a search header, banners over the school's cover image, the account's
 * collections and an account footer.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AbsListView.OnScrollListener {

	private static final String TAG = HomeFragment.class.getSimpleName();

	FragmentActivity activity;
	View headerView;
	View footerView;
	ImageView coverImage;
	/**
	 * bannerInfos holds the parsed banners. bannerViews holds the pager pages; buildBannerViews
	 * empties it, and the handler uses its size to wrap around.
	 */
	final List<BannerInfo> bannerInfos = new ArrayList<>();
	final List<View> bannerViews = new ArrayList<>();
	BannerPagerAdapter bannerAdapter;
	/**
	 * Index of the banner on screen. refreshBanners resets it to 0, and the handler moves to the
	 * item after it.
	 */
	int currentBannerIndex;
	BannerIndicator bannerIndicator;
	ViewPager bannerPager;
	CacheStore rssService;
	/**
	 * Stays null until a service connection sets it; onDestroy checks for null before removing the
	 * listener.
	 */
	AccountService accountService;
	/**
	 * Created once with the fragment, so onDestroy removes the same instance that was registered.
	 */
	AccountListener accountListener = new SchoolStateListener(this);
	ProgressHelper progressHelper;
	ContentLoader contentLoader;

	/**
	 * Message 1 moves the pager to the next banner, wrapping round.
	 */
	final Handler autoScrollHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The isEmpty test keeps the modulus from dividing by zero. With 3 banners and index
			// 2, the next item is (2 + 1) % 3 = 0.
			if (msg.what == 1 && !bannerViews.isEmpty()) {
				bannerPager.setCurrentItem((currentBannerIndex + 1) % bannerViews.size());
			}
		}
	};

	private final ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The cover and every banner share these options: images are cached in memory only, never on
	 * disk.
	 */
	private final ImageOptions imageOptions = new ImageOptionsBuilder().cacheInMemory(true).cacheOnDisk(false).build();
	private final LoginCallback logicListener = new HomeLogicListener(this);
	private LoginBinder loginBinder;
	private SchoolServiceConnection schoolConnection;
	private SyncTask syncTask;
	private View errorView;
	private boolean barsHidden;

	/**
	 * On connect, it registers logicListener and refreshes the cloud only if already logged in. On
	 * disconnect, it drops the binder, so refreshCloud needs a live connection because it calls
	 * the binder directly.
	 */
	private final ServiceConnection cloudConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			loginBinder = (LoginBinder) service;
			loginBinder.addCallback(logicListener);
			if (isLoggedIn()) {
				refreshCloud();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			loginBinder = null;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity is cached here for the fragment's whole life, and every helper below uses
		// this field rather than calling getActivity() again.
		activity = getActivity();
		rssService = CacheStore.getInstance(activity);
		View view = inflater.inflate(R.layout.home_fragment, container, false);
		// headerView is the search EditText itself; performSearch casts it back to read the word,
		// and onScroll slides it out.
		headerView = view.findViewById(R.id.etSearch);
		((EditText) headerView).setOnEditorActionListener(new SearchEditorActionListener(this));
		coverImage = view.findViewById(R.id.coverImage);
		bannerAdapter = new BannerPagerAdapter(this);
		bannerPager = view.findViewById(R.id.bannerPager);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		bannerIndicator = new BannerIndicator(view.findViewById(R.id.bannerIndicator));
		contentLoader = new ContentLoader();
		GridView grid = view.findViewById(R.id.contentGrid);
		grid.setAdapter(contentLoader);
		grid.setOnItemClickListener(contentLoader);
		grid.setOnScrollListener(this);
		errorView = view.findViewById(R.id.loadError);
		errorView.setOnClickListener(this);
		progressHelper = new ProgressHelper(view.findViewById(R.id.progress));
		footerView = view.findViewById(R.id.footerAccount);
		footerView.setOnClickListener(this);

		// Local data appears first, from the cover file and the cached collections. The banners,
		// services and sync fill in or update the views when they finish.
		loadCover();
		loadBanners();
		refreshLoginState();
		contentLoader.reload();
		schoolConnection = new SchoolServiceConnection(this);
		// Both bindings auto-create their services, and onDestroy unbinds both with the same
		// connection objects.
		activity.bindService(new Intent(activity, LoginService.class), schoolConnection, Context.BIND_AUTO_CREATE);
		activity.bindService(new Intent(activity, RssCloudService.class), cloudConnection, Context.BIND_AUTO_CREATE);
		// Assigns syncTask here, which onDestroy then cancels without a null check.
		refreshAccount();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending scroll message, so the handler cannot move the pager after the
		// fragment is gone.
		autoScrollHandler.removeMessages(1);
		syncTask.cancelTask(true);
		// The null checks cover services that never connected before the fragment was destroyed.
		if (accountService != null) {
			accountService.removeListener(accountListener);
		}
		if (loginBinder != null) {
			loginBinder.removeCallback(logicListener);
		}
		activity.unbindService(schoolConnection);
		activity.unbindService(cloudConnection);
	}

	private boolean isLoggedIn() {
		return AccountPrefs.getLoginState(activity) == AccountPrefs.STATE_LOGGED_IN;
	}

	/**
	 * The saved cover file is shown if there is one; otherwise the school's logo is loaded.
	 */
	private void loadCover() {
		File cover = new File(AccountPrefs.getCoverImagePath(activity));
		if (cover.exists()) {
			coverImage.setImageBitmap(BitmapFactory.decodeFile(cover.getPath()));
		} else {
			// The school id comes from a string resource and must parse as an int, otherwise
			// parseInt throws NumberFormatException.
			String logoUrl = SchoolInfoDao.getInstance(activity).getLogoUrl(Integer.parseInt(getString(R.string.pref_school_id)));
			imageLoader.loadImage(logoUrl, imageOptions, new CoverImageListener(this));
		}
	}

	private void loadBanners() {
		// The AsyncTask forwards its main-thread hooks to the callback, while HttpUtil.get runs in
		// the background. The BANNER_URL format, filled with the school id, arrives as urls[0].
		final TaskListener listener = new ListTaskCallback(this);
		new AsyncTask<String, Void, String>() {
			@Override
			protected void onPreExecute() {
				listener.onPreExecute();
			}

			@Override
			protected String doInBackground(String... urls) {
				return HttpUtil.get(urls[0]);
			}

			@Override
			protected void onPostExecute(String text) {
				listener.onPostExecute(text);
			}
		}.execute(String.format(ServerUrls.BANNER_URL, getString(R.string.pref_school_id)));
	}

	/**
	 * Reads a JSON array of banners; what cannot be read is left out.
	 */
	List<BannerInfo> parseBanners(String text) {
		List<BannerInfo> list = new ArrayList<>();
		// Any JSON error stops the loop, but banners read before it are kept, so a bad third item
		// returns two banners.
		try {
			JSONArray array = new JSONArray(text);
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				BannerInfo info = new BannerInfo();
				// optString gives an empty string for a missing key, and optInt gives 0 for a
				// missing or non-numeric useClientTool.
				info.setTitle(item.optString("title"));
				info.setImageUrl(item.optString("imageUrl"));
				info.setUrl(item.optString("url"));
				info.setCollectionId(item.optString("collectionId"));
				info.setUseClientTool(item.optInt("useClientTool"));
				list.add(info);
			}
		} catch (JSONException e) {
			LogUtil.log(TAG, "banners: " + e.getMessage());
		}
		return list;
	}

	/**
	 * Clears the old pages and starts one image load per banner. Each listener gets its banner and
	 * a file path named by index, banner0.jpg for the first, in the app's files directory.
	 */
	void buildBannerViews() {
		bannerViews.clear();
		for (int i = 0; i < bannerInfos.size(); i++) {
			BannerInfo info = bannerInfos.get(i);
			String savePath = new File(activity.getFilesDir(), "banner" + i + ".jpg").getPath();
			imageLoader.loadImage(info.getImageUrl(), imageOptions, new BannerImageLoadListener(this, savePath, info));
		}
	}

	/**
	 * Refreshes the pager, then rebuilds one dot per banner, selects the first dot, resets the
	 * index to 0 and starts an AutoScrollThread.
	 */
	void refreshBanners() {
		bannerAdapter.notifyDataSetChanged();
		ViewGroup dots = bannerIndicator.getContainer();
		dots.removeAllViews();
		// Converts 4dp to pixels: a density of 2.0 gives 8 pixels of padding, and 1.5 gives 6.
		int gap = Math.round(4 * activity.getResources().getDisplayMetrics().density);
		for (int i = 0; i < bannerInfos.size(); i++) {
			ImageView dot = new ImageView(activity);
			dot.setImageResource(R.drawable.indicator_dot);
			dot.setPadding(gap, gap, gap, gap);
			dots.addView(dot);
		}
		// With no banners, getChildAt(0) is null and no dot is selected.
		bannerIndicator.selectItem(dots.getChildAt(0));
		currentBannerIndex = 0;
		new AutoScrollThread(this).start();
	}

	/**
	 * FIT_XY stretches the image to fill the page. A null bitmap falls back to a bundled
	 * placeholder, so a failed load still gives a page that can be clicked.
	 */
	View createBannerView(Bitmap bitmap, BannerInfo info) {
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(R.drawable.small_ad_image2);
		}
		view.setOnClickListener(new BannerClickListener(this, info));
		return view;
	}

	void openChannel(RssChannelInfo channel) {
		openWeb(channel.getUrl(), channel.getTitle());
	}

	/**
	 * Puts the params in the webViewerParams extra that WebAppViewerActivity reads, with the top
	 * bar on, then applies the push-left transition.
	 */
	private void openWeb(String url, String title) {
		WebViewerParams params = new WebViewerParams();
		params.setUrl(url);
		params.setTitle(title);
		params.setShowTopBar(true);
		startActivity(new Intent(activity, WebAppViewerActivity.class).putExtra("webViewerParams", params));
		activity.overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);
	}

	/**
	 * Trims the search box text. An empty word only shows a toast; any other word is URL-encoded
	 * into the search page's query and opened.
	 */
	void performSearch() {
		String word = ((EditText) headerView).getText().toString().trim();
		if (word.isEmpty()) {
			ToastUtil.showToast(activity, "请输入检索词");
		} else {
			openWeb("http://resource-search.example/?kw=" + EncodeUtil.encodeUrl(word), "资源检索");
		}
	}

	void saveBitmap(Bitmap bitmap, File file) {
		BitmapUtil.saveBitmap(bitmap, file.getPath());
	}

	void scanMedia(File file) {
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	/**
	 * Shows the stored user name when logged in and a fixed not-logged-in label otherwise.
	 */
	void refreshLoginState() {
		((TextView) footerView).setText(isLoggedIn() ? AccountPrefs.getUserName(activity) : "未登录");
	}

	/**
	 * Syncs the account's collections; the grid reloads when the sync ends.
	 */
	void refreshAccount() {
		// Each call replaces the field with a new task, so onDestroy cancels only the most recent
		// one.
		syncTask = new SyncTask(activity);
		syncTask.setListener(new HomeLoadCallback(this));
		syncTask.setCacheStore(rssService);
		syncTask.startTask(new String[] { "20" });
	}

	/**
	 * Clears the prefs before redrawing, because both the footer and the grid read their values
	 * from AccountPrefs.
	 */
	void clearAccount() {
		AccountPrefs.clear(activity);
		refreshLoginState();
		contentLoader.reload();
	}

	/**
	 * Replaces the spinner with the error view; tapping the error view retries through
	 * refreshCloud.
	 */
	void showLoadError() {
		progressHelper.setVisible(false);
		errorView.setVisibility(View.VISIBLE);
	}

	private void refreshCloud() {
		errorView.setVisibility(View.GONE);
		progressHelper.setVisible(true);
		loginBinder.refresh();
	}

	/**
	 * Handles two views: the error view retries, and the footer either asks to confirm logout or
	 * starts login with request code 992, which onActivityResult checks.
	 */
	@Override
	public void onClick(View v) {
		if (v == errorView) {
			refreshCloud();
		} else if (isLoggedIn()) {
			new CustomDialog(activity)
					.setMessage(R.string.logoutprompt)
					.setPositiveButton(R.string.btnOk, new ConfirmDialogListener(this))
					.setNegativeButton(R.string.btnCancel, null)
					.show();
		} else {
			accountService.requestLogin(activity, 992);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for the same request code refreshes the screen; a cancelled
		// login leaves it unchanged.
		if (requestCode == 992 && resultCode == Activity.RESULT_OK) {
			refreshLoginState();
			refreshAccount();
		}
	}

	/**
	 * Past the grid's first row the header and footer slide out; back at the top they return.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem >= numColumns means the whole first row is above the view, so with 3
		// columns, item 3 hides the bars. The > 0 test keeps a column count of zero or less from
		// hiding them at the top, and barsHidden keeps the animations from restarting on every
		// scroll event.
		if (!barsHidden && firstVisibleItem > 0 && firstVisibleItem >= ((GridView) view).getNumColumns()) {
			barsHidden = true;
			slideOut(headerView, R.anim.header_out, new HideHeaderOnAnimationEnd(this));
			slideOut(footerView, R.anim.footer_out, new HideOnAnimationEnd(this));
		} else if (barsHidden && firstVisibleItem == 0) {
			// Visibility is set after clearAnimation, so the bars end up shown even when a
			// slide-out was still running.
			barsHidden = false;
			headerView.clearAnimation();
			footerView.clearAnimation();
			headerView.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Attaches the listener before starting the animation, so its end callback cannot be missed.
	 */
	private void slideOut(View view, int animId, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(activity, animId);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * One dot a banner; the selected dot is the current banner.
	 */
	static class BannerIndicator {
		private final ViewGroup container;

		BannerIndicator(ViewGroup container) {
			this.container = container;
		}

		ViewGroup getContainer() {
			return container;
		}

		/**
		 * Selects only the given child and clears every other dot; null, or a view that is not a
		 * child, clears them all.
		 */
		void selectItem(View item) {
			for (int i = 0; i < container.getChildCount(); i++) {
				container.getChildAt(i).setSelected(container.getChildAt(i) == item);
			}
		}
	}

	static class ProgressHelper {
		private final View progressView;

		ProgressHelper(View progressView) {
			this.progressView = progressView;
		}

		/**
		 * Uses GONE rather than INVISIBLE, so hidden progress takes no space in the layout;
		 * dismiss is the same as setVisible(false).
		 */
		void setVisible(boolean visible) {
			progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		void dismiss() {
			setVisible(false);
		}
	}

	/**
	 * The account's collections from the CacheStore; a tap opens the channel.
	 */
	class ContentLoader extends ArrayAdapter<RssCollectionsInfo> implements AdapterView.OnItemClickListener {

		ContentLoader() {
			super(activity, R.layout.menu_item);
		}

		/**
		 * Replaces every item with the cached collections for the stored user and school ids; by
		 * default, clear and addAll each tell the grid to redraw.
		 */
		void reload() {
			clear();
			addAll(rssService.getCollections(AccountPrefs.getUserId(activity), AccountPrefs.getSchoolId(activity)));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Relies on menu_item being a TextView, as ArrayAdapter does with no field id, and
			// shows the collection's title in place of its toString.
			TextView view = (TextView) super.getView(position, convertView, parent);
			view.setText(getItem(position).getTitle());
			return view;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Converts the tapped collection into a channel and opens that channel's url with its
			// title.
			openChannel(RssInfoConverter.toChannelInfo(getItem(position)));
		}
	}
}
