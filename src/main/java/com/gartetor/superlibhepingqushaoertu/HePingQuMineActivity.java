/*
 * Runs the personal page. Depending on the stored login state it shows the user's name and school
 * or a guest label, and it loads the avatar with the same file-then-URL fallback as the home
 * screen. Each entry opens an account-related screen. Entries that need a login call checkLogin,
 * which offers a login dialog, and the requested intent waits in pendingLaunch or pendingIntent.
 * That intent is started only when the login activity, started with request code 992, returns
 * RESULT_OK. The login service is bound in onCreate and unbound in onDestroy.
 */
package com.gartetor.superlibhepingqushaoertu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.core.BaseActivity;
import com.chaoxing.core.widget.CustomDialog;
import com.gartetor.AppConfig;
import com.gartetor.AppContext;
import com.gartetor.ServerUrls;
import com.gartetor.bookstore.util.BookstoreHelper;
import com.gartetor.image.loader.ImageLoader;
import com.gartetor.image.loader.ImageOptions;
import com.gartetor.image.loader.ImageOptionsBuilder;
import com.gartetor.messagecenter.MessageCenterActivity;
import com.gartetor.school.AccountPrefs;
import com.gartetor.school.AccountService;
import com.gartetor.school.LoginService;
import com.gartetor.ui.BorrowingInformationLoading;
import com.gartetor.ui.LoginActivity;
import com.gartetor.ui.ResultHandler;
import com.gartetor.ui.settings.FeedbackActivity;
import com.gartetor.ui.settings.LearningPortfolio;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.ui.settings.RssFavoriteActivity;
import com.gartetor.ui.settings.ScannedRecordsActivity;
import com.gartetor.ui.settings.SettingsActivity;
import com.gartetor.util.AppGlobals;
import com.gartetor.util.StatisticsUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Handles its own item clicks and uses request code 992 for login and 500 for the borrowing
 * screen.
 */
public class HePingQuMineActivity extends BaseActivity implements View.OnClickListener {

    ImageView avatarView;

    protected MineLoginServiceConnection loginConnection;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    protected AccountService accountService;

    private View userInfoView;

    private TextView guestNameView;
    private TextView userNameView;
    private TextView userSchoolView;

    private View loginCardView;
    private View portfolioView;
    private View recordsView;
    private View favoriteView;
    private View settingsView;
    private View borrowingView;

    private Bitmap avatarBitmap;

    private AppContext appContext;

    private View messageView;

    /**
     * The borrowing screen intent. It is set before the login check, so it survives the login
     * dialog, and it is started for result 500 once login succeeds.
     */
    private Intent pendingIntent;
    /**
     * A plain launch deferred by a failed login check. Only a 992 result with RESULT_OK starts it;
     * any other 992 result clears it.
     */
    protected Intent pendingLaunch = null;

    private ResultHandler resultHandler;

    private View feedbackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mine);

        initViews();

        appContext = (AppContext)getApplication();
        loginConnection = new MineLoginServiceConnection(this);
        bindService(new Intent(this, LoginService.class), loginConnection, BIND_AUTO_CREATE);
        appContext.registerService(LoginService.SERVICE_NAME);

        initResultHandler();
    }

    protected void initResultHandler() {
        resultHandler = new ResultHandler(this);
        resultHandler.init();
    }

    /**
     * Name and school views are looked up inside user_info_layout, so they are toggled together
     * with that container.
     */
    private void initViews() {
        avatarView = findViewById(R.id.iv_avatar);
        guestNameView = findViewById(R.id.tv_guest_name);
        userInfoView = findViewById(R.id.user_info_layout);
        loginCardView = findViewById(R.id.login_card_layout);
        userNameView = userInfoView.findViewById(R.id.tv_name);
        userSchoolView = userInfoView.findViewById(R.id.tv_school);

        portfolioView = findViewById(R.id.border_portfolio_layout);
        favoriteView = findViewById(R.id.border_favorite_layout);
        recordsView = findViewById(R.id.border_records_layout);
        borrowingView = findViewById(R.id.borrowing_info_layout);
        messageView = findViewById(R.id.border_message_layout);
        settingsView = findViewById(R.id.border_settings_layout);
        feedbackView = findViewById(R.id.feedback_layout);

        // This header setup is repeated in onResume, so the page reflects a login or logout made
        // in another screen.
        int loginStatus = AccountPrefs.getLoginState(this);
        if( loginStatus == AccountPrefs.STATE_LOGGED_IN){
            userInfoView.setVisibility(View.VISIBLE);
            guestNameView.setVisibility(View.GONE);
            String schoolName = AccountPrefs.getSchoolName(this);
            String userName = AccountPrefs.getUserName(this);
            userNameView.setText(userName);
            userSchoolView.setText(schoolName);
        }else{
            userInfoView.setVisibility(View.GONE);
            guestNameView.setVisibility(View.VISIBLE);
        }

        loadAvatar();

        portfolioView.setOnClickListener(this);
        recordsView.setOnClickListener(this);
        borrowingView.setOnClickListener(this);
        favoriteView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        loginCardView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
    }

    /**
     * Recomputes the header and avatar on every return, including right after the login screen
     * closes.
     */
    @Override
    public void onResume() {
        super.onResume();

        int loginState = AccountPrefs.getLoginState(this);
        if (loginState == AccountPrefs.STATE_LOGGED_IN) {
            userInfoView.setVisibility(View.VISIBLE);
            guestNameView.setVisibility(View.GONE);
            String schoolName = AccountPrefs.getSchoolName(this);
            String userName = AccountPrefs.getUserName(this);
            userNameView.setText(userName);
            userSchoolView.setText(schoolName);
        } else {
            userInfoView.setVisibility(View.GONE);
            guestNameView.setVisibility(View.VISIBLE);
        }

        loadAvatar();
    }

    /**
     * Uses the same source order as the home screen: face file, cached face file, face URL, backup
     * URL. Local paths are decoded directly, and any path starting with "http" is loaded without
     * caching and handled by MineAvatarLoadingListener.
     */
    private void loadAvatar() {
        int loginStatus = AccountPrefs.getLoginState(this);
        if( loginStatus == AccountPrefs.STATE_LOGGED_OUT){
            avatarView.setImageResource(R.drawable.avatar_default_header);
        }else{
            String facePath = AccountPrefs.getFacePath(this);
            File file = new File(facePath);
            if (!file.exists()) {
                facePath = AccountPrefs.getFaceCachePath(this);
                file = new File(facePath);
                if (!file.exists()) {
                    facePath = AccountPrefs.getFaceUrl(this);
                    if (facePath == null || facePath.trim().equals("")) {
                        facePath = AccountPrefs.getBackupFaceUrl(this);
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
                            new MineAvatarLoadingListener(this));
                }
            }
        }
    }


    /**
     * Writes JPEG at quality 100 and triggers a media scan. It returns true only on a write
     * without exceptions. A null bitmap or file returns false.
     */
    public boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap != null && file != null) {
            try (FileOutputStream outStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                scanMedia(file);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Requests a media scan of the file's URI so the saved image becomes visible to gallery apps.
     */
    protected void scanMedia(File file) {
        if(file != null) {
            Uri uri = Uri.fromFile(file);
            Intent it = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(it);
        }
    }

    /**
     * Screens that need a login run checkLogin first. When it fails, the intent is stored and the
     * method returns without starting anything.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_card_layout:
                openLogin();
                break;
            case R.id.border_portfolio_layout:
                // 二维码扫描记录
                intent = new Intent(this, ScannedRecordsActivity.class);
                if (!checkLogin()) {
                    pendingLaunch = intent;
                    return;
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up_in, R.anim.smooth_hold);
                StatisticsUtil.onScanRecordsOpened(this);
                break;
            case R.id.borrowing_info_layout:
                // Set before checking, so that after a successful login onActivityResult can start
                // the same borrowing screen for result 500.
                pendingIntent = new Intent(this, BorrowingInformationLoading.class);
                if (checkLogin()) {
                    startActivityForResult(pendingIntent, 500);
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.smooth_hold);
                    StatisticsUtil.onBorrowingOpened(this);
                    // Cleared after an immediate start, so a later 992 result cannot open the
                    // borrowing screen a second time.
                    pendingIntent = null;
                }
                break;
            case R.id.border_message_layout:
                startActivity(new Intent(this, MessageCenterActivity.class));
                overridePendingTransition(R.anim.slide_up_in, R.anim.smooth_hold);
                break;
            case R.id.border_favorite_layout:
                startActivity(new Intent(this, RssFavoriteActivity.class));
                overridePendingTransition(R.anim.slide_up_in, R.anim.smooth_hold);
                StatisticsUtil.onFavoriteOpened(this);
                break;
            case R.id.border_records_layout:
                // 学习历程
                intent = new Intent(this, LearningPortfolio.class);
                intent.putExtra("title", "学习历程");
                intent.putExtra("useClientTool", 1);
                // The LearningPortfolio address is built by formatting
                // ServerUrls.LEARNING_PORTFOLIO_URL with the current AppGlobals.unitId, then
                // passed as the "url" extra together with a title and client tool mode 1.
                intent.putExtra("url", String.format(ServerUrls.LEARNING_PORTFOLIO_URL, AppGlobals.unitId));
                if (!checkLogin()) {
                    pendingLaunch = intent;
                    return;
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up_in, R.anim.smooth_hold);
                break;
            case R.id.border_settings_layout:
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.slide_up_in, R.anim.smooth_hold);
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(this, FeedbackActivity.class));
                overridePendingTransition(R.anim.slide_up_in, R.anim.smooth_hold);
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once. The dialog does not block, so false only tells the caller to defer.
     * Pressing OK calls openLogin, and cancel leaves any stored intent in place until the next 992
     * result.
     */
    public boolean checkLogin() {
        boolean result = true;
        if (AccountPrefs.getLoginState(this) == AccountPrefs.STATE_LOGGED_OUT) {
            // 未登录，弹出登录提示
            new CustomDialog(this)
                    .setMessage(R.string.loginprompt )
                    .setPositiveButton(R.string.btnOk,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    openLogin();
                                }
                            })
                    .setNegativeButton(R.string.btnCancel, null)
                    .show();
            result = false;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the login service binding made in onCreate, then blanks the bookstore user info
        // with empty strings.
        unbindService(loginConnection);

        BookstoreHelper.setUserInfo(this, "", "");

    }

    /**
     * When not logged out, opens the account info screen. Otherwise it starts the login screen for
     * result 992, through the configured action or LoginActivity, and that result is what releases
     * pending launches.
     */
    protected void openLogin() {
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
            startActivityForResult(
                    intent,
                    992);
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // ResultHandler gets the first chance. Only unconsumed results with request code 992
        // release or discard the two pending intents.
        if (!resultHandler.handleActivityResult(requestCode, resultCode, data)) {

            switch(requestCode){
                case 992:
                    if (pendingLaunch != null && resultCode == RESULT_OK) {
                        startActivity(pendingLaunch);
                        overridePendingTransition(R.anim.smooth_hold, R.anim.smooth_out);
                        pendingLaunch = null;
                    } else {
                        pendingLaunch = null;
                    }
                    if (pendingIntent != null && resultCode == RESULT_OK) {
                        startActivityForResult(pendingIntent, 500);
                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.smooth_hold);
                        StatisticsUtil.onBorrowingOpened(this);
                        pendingIntent = null;
                    } else {
                        pendingIntent = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // finish() is called so the exit uses the push_right animations set just after it.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
