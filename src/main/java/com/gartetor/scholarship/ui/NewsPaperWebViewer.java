/*
 * Shows a newspaper article in a web page and lets the user add it to or remove it from RSS
 * favourites or share it. onCreate reads title, dxid and durl from the launching intent, hooks
 * NewsPaperWebClient to the page so the collect and share buttons unlock once a page loads, and
 * sets the collect icon from RssFavoriteManager. onClick toggles the favourite through
 * createFavoriteInfo and setCollected, or starts ShareHelper; createShareInfo packs the title and
 * a query from buildShareQuery into a ShareInfo.
 */
package com.gartetor.scholarship.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.core.util.StringUtil;
import com.chaoxing.share.ShareCallback;
import com.chaoxing.share.ShareHelper;
import com.chaoxing.share.bean.ShareInfo;
import com.gartetor.document.RssFavoriteInfo;
import com.gartetor.scholarship.R$anim;
import com.gartetor.scholarship.R$drawable;
import com.gartetor.scholarship.R$id;
import com.gartetor.scholarship.R$layout;
import com.gartetor.scholarship.R$string;
import com.gartetor.scholarship.RssFavoriteManager;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.ui.WebLoadListener;
import com.gartetor.ui.WebViewer;
import com.gartetor.util.EncodeUtil;
import com.gartetor.util.ToastUtil;
import com.gartetor.weixin.WxClientApi;

public class NewsPaperWebViewer extends WebViewer implements View.OnClickListener {
	ImageView collectButton;
	ImageView shareButton;

	private ShareHelper shareHelper;

	private String dxid;
	String durl;
	String title;
	TextView titleView;

	private RssFavoriteManager favoriteManager;
	private boolean collected = false;
	private WxClientApi wxClientApi;
	
	/**
	 * Created during field initialisation, before onCreate, and handed to the page only in
	 * onCreate; it keeps this viewer so it can reach the buttons.
	 */
	public WebLoadListener webListener = new NewsPaperWebClient(this);

	private NewsPaperJsonTask jsonTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = getIntent().getStringExtra("title");
		dxid = getIntent().getStringExtra("dxid");
		durl = getIntent().getStringExtra("durl");
		// titleView, collectButton and shareButton are assigned in initViews; they must be set by
		// the end of super.onCreate or these calls throw NullPointerException.
		titleView.setText(title);

		webPage.setLoadListener(webListener);

		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		favoriteManager = RssFavoriteManager.getInstance();
		// Sets the starting toggle state and icon; onClick relies on collected matching what the
		// manager holds.
		if (favoriteManager.isFavorite(dxid)) {
			collected = true;
			collectButton.setImageResource(R$drawable.rss_collected);
		} else {
			collected = false;
			collectButton.setImageResource(R$drawable.rss_uncollected);
		}

		wxClientApi = WxClientApi.getInstance(this);
		wxClientApi.registerApp();

		// shareListener is declared at the bottom but is initialised with the other fields before
		// any constructor body runs, so it is non-null here.
		shareHelper = new ShareHelper(this, shareListener);
		
		String jsonurl = getIntent().getStringExtra("jsonurl");
		if (jsonurl != null) {
			if (jsonTask != null && !jsonTask.isCancelled())
				jsonTask.cancel(true);
			jsonTask = new NewsPaperJsonTask(this);
			jsonTask.execute(jsonurl);
		}
	}

	@Override
	protected void setContentLayout() {
		setContentView(R$layout.newspaper_webview);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = findViewById(R$id.tvTitle);
		if (ScholarshipConfig.showFooter) {
			findViewById(R$id.footer).setVisibility(View.VISIBLE);
		}
		collectButton = findViewById(R$id.rss_read_collect);
		collectButton.setEnabled(false);
		shareButton = findViewById(R$id.rss_read_share);
		shareButton.setEnabled(false);
		
		findViewById(R$id.btnDone).setVisibility(View.GONE);
		findViewById(R$id.rss_read_text).setVisibility(View.GONE);
	}

	@Override
	protected void onBackClick() {
		// Only steps back through page history; with no history the toolbar back does nothing,
		// unlike the system back key below, which then finishes with a slide-out animation.
		if (webPage.canNavigateBack()) {
			webPage.navigateBack();
		}
	}

	@Override
	public void onBackPressed() {
		if (webPage.canNavigateBack()) {
			webPage.navigateBack();
		} else {
			finish();
			overridePendingTransition(R$anim.scale_in_left, R$anim.slide_out_right);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R$id.rss_read_collect) {
			if (collected) {
				favoriteManager.removeFavorite(createFavoriteInfo());
				setCollected(false);
			} else {
				// Adding needs the inherited page content, which goes into the favourite record;
				// when it is empty a toast is shown and the state stays unchanged, while removing
				// never checks it.
				if (!StringUtil.isEmpty(content)) {
					favoriteManager.addFavorite(createFavoriteInfo());
					setCollected(true);
				} else {
					ToastUtil.showToast(getApplicationContext(), "内容为空，暂不支持收藏");
				}
			}
		} else if (v.getId() == R$id.rss_read_share) {
			shareHelper.share();
		} 
	}

	/**
	 * Builds a fresh record on each call, stamped with the current time in milliseconds and the
	 * intent's "from" extra; removal also receives a new record, not the one that was added.
	 */
	private RssFavoriteInfo createFavoriteInfo() {
		RssFavoriteInfo rssFavoriteInfo = new RssFavoriteInfo();
		rssFavoriteInfo.setDxid(dxid);
		rssFavoriteInfo.setTitle(title);
		rssFavoriteInfo.setUrl(durl);
		rssFavoriteInfo.setContent(content);
		rssFavoriteInfo.setType(13);
		rssFavoriteInfo.setAddTime(System.currentTimeMillis());

		rssFavoriteInfo.setFrom(getIntent().getStringExtra("from"));
		return rssFavoriteInfo;
	}

	private void setCollected(boolean collect) {
		if (collect) {
			collected = true;
			collectButton.setImageResource(R$drawable.rss_collected);
			ToastUtil.showToast(getApplicationContext(), getApplicationContext().getString(R$string.message_add_to_favorite));
		} else {
			collected = false;
			collectButton.setImageResource(R$drawable.rss_uncollected);
			ToastUtil.showToast(getApplicationContext(), getApplicationContext().getString(R$string.message_remove_from_favorite));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@SuppressLint("DefaultLocale") private String buildShareQuery() {
		// Example: dxid "123" gives shareMediaType=6&dxNumber=123&d=<encoded
		// durl>&languageType=0&source= where durl is URL-encoded first and then encoded again with
		// key "d".
		String dxNumberParam = "dxNumber=" + dxid;
		String d = EncodeUtil.encodeUrl(durl);
		d = EncodeUtil.encodeWithKey(d, "d");
		return String.format("shareMediaType=%d&%s&d=%s&languageType=%d&source=%s", 6, dxNumberParam, d, 0, "");
	}

	final ShareInfo createShareInfo() {
		// Returns null when the intent carried no dxid, so callers must check for null before use.
		if (dxid == null) {
			return null;
		}
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setType(6);
		shareInfo.setQuery(buildShareQuery());
		shareInfo.setTitle(title);
		shareInfo.setContent("");
		return shareInfo;
	}
	
	private ShareCallback shareListener = new NewsPaperShareCallback(this);
}
