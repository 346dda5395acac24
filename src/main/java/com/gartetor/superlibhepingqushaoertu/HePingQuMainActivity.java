/*
 * Runs the home screen. It builds a menu grid and shortcut buttons, binds to the login service and
 * the RSS cloud service, starts a sync task and, when configured, a promo helper. Grid and button
 * clicks open other screens with a slide transition. Some grid entries may ask the account service
 * for a login first; in that case the launch is parked in pendingLaunch until onActivityResult
 * reports RESULT_OK. onResume restarts syncing when the stored sync time or user identity has
 * changed, then reloads the avatar. onDestroy undoes the bindings, and back must be pressed twice
 * to exit.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.core.BaseActivity;
import com.gartetor.AppConfig;
import com.gartetor.AppContext;
import com.gartetor.BaseApplication;
import com.gartetor.bookstore.util.BookstoreHelper;
import com.gartetor.data.AppCache;
import com.gartetor.data.CacheStore;
import com.gartetor.document.WebViewerParams;
import com.gartetor.image.loader.ImageLoader;
import com.gartetor.image.loader.ImageOptions;
import com.gartetor.image.loader.ImageOptionsBuilder;
import com.gartetor.logic.LoginBinder;
import com.gartetor.logic.LoginCallback;
import com.gartetor.logic.RssCloudService;
import com.gartetor.logic.SyncTask;
import com.gartetor.message.push.PushMessageHandler;
import com.gartetor.push.PushManager;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.school.AccountListener;
import com.gartetor.school.AccountPrefs;
import com.gartetor.school.AccountService;
import com.gartetor.school.LoginService;
import com.gartetor.task.TaskListener;
import com.gartetor.ui.LoginActivity;
import com.gartetor.ui.MyNewspapers;
import com.gartetor.ui.MyVideos;
import com.gartetor.ui.PendingLaunch;
import com.gartetor.ui.PromoHelper;
import com.gartetor.ui.ResultHandler;
import com.gartetor.ui.ScholarshipListener;
import com.gartetor.ui.ShakeActivity;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.util.AppGlobals;
import com.gartetor.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * Serves as the ServiceConnection for the RssCloudService binding, as the click handler for its
 * own views, and as the listener of its SyncTask. The task callbacks below are left empty, so sync
 * results are not shown on this screen.
 */
public class HePingQuMainActivity extends BaseActivity implements ServiceConnection, View.OnClickListener, AdapterView.OnItemClickListener, TaskListener {

    Context context;

    CircleImageView avatarView;
    GridView menuGrid;

    List<String> menuItems;

    private Button shelfButton;
    private Button newsButton;
    private Button readerGuideButton;
    private Button mineButton;

    private ImageView bannerImage;

    LoginBinder loginBinder;

    private LoginCallback loginCallback;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected MainLoginServiceConnection loginConnection;

    protected AccountService accountService;

    /**
     * Counts back presses. A second press while the count is still at least 1 exits the app; a
     * BackPressResetTask is scheduled 2000 ms after each first press.
     */
    int backPressCount = 0;

    /**
     * The sync time last seen in onResume. Starting at 0 means the first resume restarts syncing
     * unless the stored sync time is also 0.
     */
    private long lastSyncTime = 0;
    private boolean isPaused;

    private Timer timer;

    private Intent pendingIntent;

    /**
     * The launch held back while a login screen is shown. onActivityResult runs it on RESULT_OK
     * and drops it on any other result.
     */
    private PendingLaunch pendingLaunch;

    protected SyncTask syncTask;

    private Bitmap avatarBitmap;

    private ResultHandler resultHandler;

    private PromoHelper promoHelper;

    private AppContext appContext;

    /**
     * Starts at 0 and is compared with the raw stored user type in onResume, so a change of user
     * type triggers a refresh and a new sync.
     */
    private int lastUserType;

    /**
     * Seeded from the stored school name in onCreate so that the first onResume only reacts to a
     * real change.
     */
    private String lastUserName;

    protected CacheStore cacheStore;

    /**
     * Removed from accountService in onDestroy when that service is set.
     */
    AccountListener accountListener = new MainAccountListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Views are looked up before the services are bound, so the grid and buttons exist before
        // any callback can touch them.
        initViews();

        context = this;

        initResultHandler();

        timer = new Timer();

        appContext = (AppContext)getApplication();

        cacheStore = CacheStore.getInstance(context.getApplicationContext());

        loginConnection = new MainLoginServiceConnection(this);
        // The login service uses its own connection object. The binding made with this activity as
        // the connection is for RssCloudService only.
        bindService(new Intent(this, LoginService.class), loginConnection, BIND_AUTO_CREATE);
        appContext.registerService(LoginService.SERVICE_NAME);

        lastUserName = AccountPrefs.getSchoolName(context);

        PushManager.getInstance().init(getApplicationContext(), new PushMessageHandler());

        refreshSyncTask();

        ScholarshipManager.getInstance().setListener(new ScholarshipListener(this));

        // The service is started and then bound, so under Android's rules it keeps running after
        // onDestroy unbinds it.
        startService(new Intent(context, RssCloudService.class));
        appContext.registerService(RssCloudService.SERVICE_NAME);

        bindService(new Intent(context, RssCloudService.class), this, BIND_AUTO_CREATE);

        // The promo helper is created only when both flags are true. Otherwise promoHelper stays
        // null, and onPause and onResume skip it.
        if (AppConfig.promoEnabled && AppConfig.promoOnHome) {
            promoHelper = new PromoHelper(this);
            promoHelper.start();
        }


    }

    protected void initResultHandler() {
        resultHandler = new ResultHandler(this);
        resultHandler.init();
    }

    /**
     * Receives the binder from the RssCloudService binding made in onCreate and uses it as a
     * LoginBinder. It registers a callback and, only when the stored state is logged in, asks the
     * binder to refresh.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        loginBinder = (LoginBinder)service;
        if (loginBinder != null) {
            loginCallback = new MainLoginCallback(this);
            loginBinder.addCallback(loginCallback);
            int userType = AccountPrefs.getLoginState(context);
            if (userType == AccountPrefs.STATE_LOGGED_IN) {
                loginBinder.refresh();
            }
        }
    }

    /**
     * Creates a new task only when there is none or the previous one was cancelled or has
     * finished. Back-to-back calls, such as the two possible in one onResume, therefore start at
     * most one sync at a time. The task gets the shared CacheStore and the single argument "5".
     */
    protected void refreshSyncTask() {
        if(syncTask == null || syncTask.isTaskCancelled() || syncTask.isTaskFinished()){
            syncTask = new SyncTask(context);
            syncTask.setListener(this);
            syncTask.setCacheStore(cacheStore);
            syncTask.startTask(new String[] { String.valueOf(5) });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An unfinished sync is cancelled before the reference is dropped, so it cannot report to
        // a destroyed activity.
        if(syncTask != null) {
            if (!syncTask.isTaskFinished()) {
                syncTask.cancelTask(true);
            }
            syncTask = null;
        }

        // The login callback is removed before the bindings are released.
        unbindLoginCallback();

        // Stops any pending back-press reset.
        timer.cancel();

        context.unbindService(this);

        if (accountService != null) {
            accountService.removeListener(accountListener );
        }

        // Both bindings from onCreate are released here, and the bookstore user info is then
        // blanked with empty strings.
        context.unbindService(loginConnection);

        BookstoreHelper.setUserInfo(context, "", "");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        unbindLoginCallback();
    }

    /**
     * Acts only when both the binder and the callback exist, and clears both. A second call, for
     * example onDestroy after onServiceDisconnected, therefore does nothing.
     */
    private void unbindLoginCallback() {
        if (loginBinder != null && loginCallback != null) {
            loginBinder.removeCallback(loginCallback);
            loginCallback = null;
            loginBinder = null;
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onPostExecute(Object result) {

    }

    @Override
    public void onUpdateProgress(Object progress) {

    }

    /**
     * Fills menuItems from the main_menu_items string array and registers a GridLayoutListener on
     * the grid's view tree. The texts in that array must match the string resources compared in
     * onItemClick, or the tap does nothing.
     */
    private void initViews() {
        menuGrid = findViewById(R.id.menu_grid);

        menuItems = new ArrayList<>();
        String[] menuNames = getResources().getStringArray(R.array.main_menu_items);
        Collections.addAll(menuItems, menuNames );

        menuGrid.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));

        menuGrid.setOnItemClickListener(this);

        avatarView = findViewById(R.id.civ_avatar);
        shelfButton = findViewById(R.id.book_self_button);
        newsButton = findViewById(R.id.news_button);
        readerGuideButton = findViewById(R.id.reader_guide_button);
        mineButton = findViewById(R.id.mine_button);

        bannerImage = findViewById(R.id.banner_image);

        avatarView.setOnClickListener(this);
        shelfButton.setOnClickListener(this);
        newsButton.setOnClickListener(this);
        readerGuideButton.setOnClickListener(this);
        mineButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
    }

    /**
     * Chooses the target by comparing the tapped item's text with string resources. Four entries
     * are gated on login with request code 992. For example, tapping the rucangzhishi entry while
     * accountService is null launches ResourceChannelActivity at once. If requestLogin returns
     * true instead, the launch is stored and waits for onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String)parent.getItemAtPosition(position);
        Intent intent = null;
        PendingLaunch launch = null;
        if (item != null) {
            if (getString(R.string.meguishaoertu).equals(item)) {
                intent = new Intent(this, BookShelf.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            } else if (getString(R.string.rucangzhishi).equals(item)) {
                intent = new Intent(this, ResourceChannelActivity.class);
                launch = new PendingLaunch(intent,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                if (accountService == null || !accountService.requestLogin(context, 992)) {
                    launchPending(launch);
                } else {
                    pendingLaunch = launch;
                }
            } else if (getString(R.string.guancangchaxun).equals(item)) {
                intent = createWebIntent("http://203.0.113.10:8090/sms/opac/search/showSearch.action?xc=5", "馆藏查询");
                launch = new PendingLaunch(intent,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                if (accountService == null || !accountService.requestLogin(context, 992)) {
                    launchPending(launch);
                } else {
                    pendingLaunch = launch;
                }
            } else if (getString(R.string.wodeshipin).equals(item)) {
                intent = new Intent(context, MyVideos.class);
                launch = new PendingLaunch(intent,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                if (accountService == null || !accountService.requestLogin(context, 992)) {
                    launchPending(launch);
                } else {
                    pendingLaunch = launch;
                }
            } else if (getString(R.string.wodexw).equals(item)) {
                intent = new Intent(this, MyNewspapers.class);
                launch = new PendingLaunch(intent,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                if (accountService == null || !accountService.requestLogin(context, 992)) {
                    launchPending(launch);
                } else {
                    pendingLaunch = launch;
                }
            } else if (getString(R.string.wodedingyue).equals(item)) {
                intent = new Intent(this, SubscriptionActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
            } else if (getString(R.string.yaoyiyiyao).equals(item)) {
                intent = new Intent(this, ShakeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
            } else if (getString(R.string.ziyuanjiansuo).equals(item)) {
                String url = "http://resource-search.example";
                intent = createWebIntent(url, "资源检索");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
            } else if (getString(R.string.zuixintuijian).equals(item)) {
                intent = new Intent(this, CalendarActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
            }
        }
    }

    /**
     * Wraps a page in WebAppViewerActivity. The params travel under the extra key
     * "webViewerParams", with the top bar shown and client tool mode 0.
     */
    @NonNull
    private Intent createWebIntent(String url, String title) {
        Intent intent = new Intent(this, WebAppViewerActivity.class);
        WebViewerParams params = new WebViewerParams();
        params.setShowTopBar(true);
        params.setUrl(url);
        params.setTitle(title);
        params.setUseClientTool(0);
        intent.putExtra("webViewerParams", params );
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids with no case, such as the banner's, fall through to default
        // and do nothing.
        switch (v.getId()) {
            case R.id.book_self_button:
                startActivity(new Intent(this, BookShelf.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.news_button:
                String url = "http://203.0.113.10:8090/sms/opac/news/showNewsList.action?type=1&xc=3&pageSize=20";
                String title = "少图动态";
                Intent intent = createWebIntent(url, title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.reader_guide_button:
                url = "http://203.0.113.10:8090/sms/opac/news/readerServices";
                title = "读者指南";
                intent = createWebIntent(url, title);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.mine_button:
                startActivity(new Intent(this, HePingQuMineActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left);
                break;
            case R.id.civ_avatar:
                onAvatarClick();
                break;
            default:
                break;
        }
    }

    /**
     * Any state other than logged out counts as logged in and opens the account info screen.
     * Otherwise the login screen opens, through the configured action if there is one, else
     * through LoginActivity. It is not started for a result, so nothing is held back afterwards.
     */
    private void onAvatarClick() {
        int loginState = AccountPrefs.getLoginState(this);
        if( loginState != AccountPrefs.STATE_LOGGED_OUT){
            startActivity(new Intent(this, LoginInfoActivity.class));
            overridePendingTransition(R.anim.slide_up_in,
                    R.anim.smooth_hold);
        }else{
            Intent intent = new Intent();
            if (AppConfig.loginAction != null) {
                intent.setAction(AppConfig.loginAction);
            } else {
                intent.setClass(this, LoginActivity.class);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        }
    }

    /**
     * Starts the stored intent with the enter and exit animations it carries, and clears the field
     * so the launch cannot run twice.
     */
    protected void launchPending(PendingLaunch pending) {
        Intent launch = pending.getIntent();
        startActivity(launch);
        overridePendingTransition(pending.getEnterAnim(), pending.getExitAnim());
        pendingLaunch = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ResultHandler gets the result first. Only results it does not consume reach the pending
        // launch logic. That branch does not check requestCode, so any unhandled result either
        // releases a deferred launch (RESULT_OK) or discards it.
        if (!resultHandler.handleActivityResult(requestCode, resultCode, data)) {
            if (pendingLaunch != null && resultCode == RESULT_OK) {
                launchPending(pendingLaunch);
                pendingLaunch = null;
            } else {
                pendingLaunch = null;
            }
            if (pendingIntent != null && resultCode == RESULT_OK) {
                startActivityForResult(pendingIntent, 500);
                pendingIntent = null;
            } else {
                pendingIntent = null;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if (promoHelper != null) {
            promoHelper.setPaused(isPaused);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (promoHelper != null) {
            promoHelper.setPaused(isPaused);
        }
        // Each resume rereads the stored sync time and identity, so changes made in other screens
        // are picked up here.
        long syncTime = AppCache.getSyncTime(context);
        String userName = AccountPrefs.getSchoolName(context);
        int userType = AccountPrefs.getUserType(context);
        // A stored type of -1 is published globally as 0. lastUserType is still compared against
        // the raw -1.
        AppGlobals.userType = (userType == -1 ? 0 : userType);
        if (syncTime != lastSyncTime) {
            refreshSyncTask();
            lastSyncTime = syncTime;
        }
        // Example: lastUserType 0 and a stored type of 3 differ. The binder refreshes if logged
        // in, the account is saved as "guest" with type 3, and a new sync is requested.
        if (lastUserType != userType || !lastUserName.equals(userName)) {
            lastUserType = userType;
            lastUserName = userName;
            if (AccountPrefs.getLoginState(context) == AccountPrefs.STATE_LOGGED_IN && loginBinder != null) {
                loginBinder.refresh();
            }
            CacheStore.getInstance(context.getApplicationContext()).saveAccount( "guest", userType );
            refreshSyncTask();
        }
        loadAvatar();
    }

    /**
     * Picks the avatar source in this order: the face file, the cached face file, the face URL,
     * then the backup URL. An empty result or an undecodable local file shows the default header.
     * Any path starting with "http" is loaded by the image loader with no memory or disk caching,
     * and MainAvatarLoadingListener receives the result.
     */
    final void loadAvatar() {
        int loginStatus = AccountPrefs.getLoginState(context);
        if( loginStatus == AccountPrefs.STATE_LOGGED_OUT){
            avatarView.setImageResource(R.drawable.avatar_default_header);
        }else{

            String facePath = AccountPrefs.getFacePath(context);
            File file = new File(facePath);
            if (!file.exists()) {
                facePath = AccountPrefs.getFaceCachePath(context);
                file = new File(facePath);
                if (!file.exists()) {
                    facePath = AccountPrefs.getFaceUrl(context);
                    // Example: both local files are missing and the face URL is blank after
                    // trimming, so the backup URL is used.
                    if (facePath == null || facePath.trim().equals("")) {
                        facePath = AccountPrefs.getBackupFaceUrl(context);
                    }
                }
            }
            if (facePath == null || facePath.trim().equals("")) {
                avatarView.setImageResource( R.drawable.avatar_default_header );
            } else {
                if (!facePath.startsWith("http")) {
                    avatarBitmap = BitmapFactory.decodeFile(facePath);
                    if (avatarBitmap != null) {
                        avatarView.setImageBitmap(avatarBitmap);
                    } else {
                        avatarView.setImageResource( R.drawable.avatar_default_header );
                    }
                } else {
                    ImageOptions options = new ImageOptionsBuilder()
                            .cacheInMemory(false)
                            .cacheOnDisk(false)
                            .build();
                    imageLoader.loadImage(facePath, options,
                            new MainAvatarLoadingListener(this));
                }
            }
        }
    }


    /**
     * Writes the bitmap as JPEG at quality 100, then asks the media scanner to index the file. It
     * returns true only when writing finishes without an exception. A null bitmap or file returns
     * false without touching the disk.
     */
    public boolean saveBitmap(Bitmap bitmap, File file) {
        boolean result = false;
        if (bitmap != null && file != null) {
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                scanMedia(file);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Broadcasts a media-scan request for the file's URI so the saved image becomes visible to
     * gallery apps.
     */
    protected void scanMedia(File file) {
        if(file != null) {
            Uri uri = Uri.fromFile(file);
            Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(it);
        }
    }

    @Override
    public void onBackPressed() {
        backPressCount++;
        // The second press exits through the application and resets the count, so a later launch
        // starts again from 0.
        if(backPressCount >= 2){
            ((BaseApplication)getApplication()).exit();
            backPressCount = 0;
            cancelNotification();
        }else{
            Toast.makeText(this, R.string.one_more_back_will_exit, Toast.LENGTH_SHORT).show();
            // A cancelled java.util.Timer rejects new tasks, so a fresh Timer replaces it before
            // the reset is scheduled 2000 ms ahead.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new BackPressResetTask(this), 2000);
        }
    }

    /**
     * Uses the launcher icon's resource id as the notification id, so it only clears a
     * notification posted under that same id.
     */
    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(R.drawable.ic_launcher);
    }

}
