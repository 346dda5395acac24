/*
 * Robolectric tests for the subscription home screen: each test opens SubscriptionActivity and
 * checks its HomeFragment, covering the banner pager and its auto-scroll, taps that open
 * WebAppViewerActivity, the cover image taken from the school logo, search, sign-in and sign-out,
 * the collections grid and the bars that hide while scrolling. Before each test, urls() points
 * ServerUrls.BANNER_URL and RSS_SYNC_URL at served bodies, and a test may repoint them before
 * calling open(). open() stores the activity in a and its fragment in f, which web() and page()
 * read, so those helpers work only after open().
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.*;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;
import com.gartetor.ServerUrls;
import com.gartetor.data.DbHelper;
import com.gartetor.document.WebViewerParams;
import com.gartetor.push.PushManager;
import com.gartetor.school.AccountPrefs;
import com.gartetor.ui.WebAppViewerActivity;
import java.io.File;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class SubscriptionTest extends AppTest {
  /**
   * Loopback port 1, used wherever a test needs a URL that fails to load: the banner list in the
   * first test and the logo in the cover test.
   */
  static String DEAD = "http://127.0.0.1:1/x";
  /**
   * The URL that serve returns for "/"; tests build target URLs from it (base + "w", base + "2")
   * and compare them with the URLs carried by WebViewerParams.
   */
  String base;
  /**
   * Set by each open(); a later open() replaces a and f, so the cover test keeps its own
   * references to earlier fragments.
   */
  SubscriptionActivity a;
  HomeFragment f;

  @Before
  public void urls() {
    base = serve("/", "");
    String img = serve("/i", png());
    // Two banners: the first has its own title and target URL, while the second has only an image
    // and collectionId c2, so its title and URL must come from the synced collection c2. The
    // trailing %s is left for the app to fill in.
    ServerUrls.BANNER_URL = serve("/b", "[{'title':'T','imageUrl':'" + img + "0','url':'" + base + "w'},{'imageUrl':'"
        + img + "1','collectionId':'c2'}]") + "?s=%s";
    // Two collections; only c2 has a URL, base + "2", and the second banner resolves to it.
    sync("/s", "{'id':'c1','title':'C1'},{'id':'c2','title':'C2','url':'" + base + "2'}");
  }

  void sync(String path, String items) {
    // The items are wrapped in brackets to form a list; the two %s placeholders are left for the
    // app.
    ServerUrls.RSS_SYNC_URL = serve(path, "[" + items + "]") + "?u=%s&n=%s";
  }

  HomeFragment open() {
    // visible() attaches the window so that views get laid out; the dot sizes checked later depend
    // on that layout.
    a = Robolectric.buildActivity(SubscriptionActivity.class).setup().visible().get();
    idle();
    return f = (HomeFragment) a.getSupportFragmentManager().findFragmentById(R.id.fParent);
  }

  WebViewerParams web() {
    Intent i = next(a);
    // Fails unless the next launch from a is WebAppViewerActivity; tests call it once for each
    // launch they expect.
    assertEquals(WebAppViewerActivity.class.getName(), i.getComponent().getClassName());
    return (WebViewerParams) i.getSerializableExtra("webViewerParams");
  }

  static void clock(long ms) {
    // Advancing the paused main looper's clock runs every message that falls due in that span, so
    // auto-scroll and animations happen without real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  static String text(View v) {
    return "" + ((TextView) v).getText();
  }

  void logo(String url) {
    // REPLACE keeps a single row for id 7079, so a second call to logo() swaps the URL instead of
    // adding a row.
    DbHelper.getInstance(app).getWritableDatabase().execSQL("REPLACE INTO schools(id,logo_url) VALUES(7079,?)", new Object[] { url });
  }

  long scans() {
    // The cover test uses this count to prove that the logo file is announced to the media scanner
    // only once.
    return shadowOf(app).getBroadcastIntents().stream().filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count();
  }

  static void vis(int v, View... views) {
    for (View x : views) assertEquals(v, x.getVisibility());
  }

  void page(int item) {
    assertEquals(item, f.bannerPager.getCurrentItem());
    // The indicator dot at the same index must be the selected one, which keeps the pager and the
    // dots in step.
    assertTrue(f.bannerIndicator.getContainer().getChildAt(item).isSelected());
  }

  @Test
  public void bannersFillPagerAndAutoScroll() throws Exception {
    open();
    // Waits for both banners and a queued auto-scroll message (what 1), so the timing checks below
    // start from a running timer.
    waitFor(() -> f.bannerViews.size() == 2 && f.autoScrollHandler.hasMessages(1));
    assertEquals(2, f.bannerPager.getAdapter().getCount());
    assertEquals(2, f.bannerIndicator.getContainer().getChildCount());
    page(0);
    for (int i = 0; i < 2; i++) {
      View dot = f.bannerIndicator.getContainer().getChildAt(i);
      // The content area of each dot (size minus padding) must be 8 dp in pixels; for example,
      // density 2.0 gives 16 px.
      int dp8 = Math.round(8 * app.getResources().getDisplayMetrics().density);
      assertEquals(dp8, dot.getWidth() - dot.getPaddingLeft() - dot.getPaddingRight());
      assertEquals(dp8, dot.getHeight() - dot.getPaddingTop() - dot.getPaddingBottom());
    }
    assertTrue(new File(app.getFilesDir(), "banner1.jpg").exists());
    // Trace: with p = 1 the pager is still on page 0 after 4300 ms and on page 1 after 300 ms
    // more; with p = 0 it moves from 1 back to 0. So the scroll fires between 4300 and 4600 ms and
    // wraps around after the last page.
    for (int p : new int[] { 1, 0 }) {
      clock(4300);
      page(1 - p);
      clock(300);
      page(p);
    }
    clock(3000);
    // A manual page change must restart the interval. Without a restart, the old timer would move
    // the page about 1600 ms later, but the checks below expect page 1 after 4300 ms and page 0
    // only after 4600 ms.
    f.bannerPager.setCurrentItem(1);
    clock(4300);
    page(1);
    clock(300);
    page(0);

    signIn();
    ServerUrls.BANNER_URL = DEAD + "%s";
    open();
    // With no banner to wait for, two loaded collections are the sign that loading has finished;
    // after that, the pager and dots must both be empty and no scroll must be queued.
    waitFor(() -> f.contentLoader.getCount() == 2);
    assertEquals(0, f.bannerPager.getAdapter().getCount() + f.bannerIndicator.getContainer().getChildCount());
    assertFalse(f.autoScrollHandler.hasMessages(1));
  }

  @Test
  public void bannerTapOpensPageOrChannelOnline() throws Exception {
    signIn();
    open();
    // Also waits for the collections, because the second banner takes its title and URL from c2.
    waitFor(() -> f.bannerViews.size() == 2 && f.contentLoader.getCount() == 2);
    Set<String> opened = new HashSet<>();
    for (View v : f.bannerViews) {
      v.performClick();
      WebViewerParams p = web();
      // The results go into a set because the test does not assert the order of bannerViews.
      opened.add(p.getTitle() + p.getUrl());
    }
    assertEquals(Set.of("T" + base + "w", "C2" + base + "2"), opened);
    // With no active network, a tap starts nothing and only shows a toast.
    shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    f.bannerViews.get(0).performClick();
    assertNull(next(a));
    assertEquals("请检查您的网络连接", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void coverShowsLogoSavedOnceElsePlaceholder() throws Exception {
    logo(DEAD);
    open();
    waitFor(() -> f.coverImage.getDrawable() != null);
    // A logo that cannot load leaves the placeholder small_ad_image2 on the cover.
    assertEquals(R.drawable.small_ad_image2, shadowOf(f.coverImage.getDrawable()).getCreatedFromResId());
    logo(serve("/logo", png()));
    // Both opens fill their covers, yet only one media-scan broadcast follows, so the logo is
    // saved once.
    HomeFragment one = open(), two = open();
    waitFor(() -> one.coverImage.getDrawable() != null && two.coverImage.getDrawable() != null);
    File cover = new File(AccountPrefs.getCoverImagePath(app));
    assertEquals(1, scans());
    logo(DEAD);
    // There is no waitFor here: with the logo failing, the cover must already be drawn from the
    // saved file when open() returns, and no new scan may follow.
    open();
    assertEquals(cover.getPath(), shadowOf(((BitmapDrawable) f.coverImage.getDrawable()).getBitmap()).getCreatedFromPath());
    assertEquals(1, scans());
  }

  @Test
  public void searchOpensResourceSearchOrAsksForWord() {
    open();
    EditText search = (EditText) f.headerView;
    search.setText("恐龙");
    // The Search, Done and Next actions all start a search; 0 stands for the Enter key, which acts
    // only on key up.
    for (int action : new int[] { EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT, 0 }) {
      if (action == 0) {
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertNull(next(a));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
      } else {
        search.onEditorAction(action);
      }
      WebViewerParams p = web();
      assertEquals("资源检索", p.getTitle());
      // The word is sent UTF-8 percent-encoded as the kw parameter.
      assertTrue(p.getUrl().endsWith("kw=%E6%81%90%E9%BE%99"));
    }
    // A blank word counts as empty: nothing opens, and a toast asks for a word.
    search.setText(" ");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertNull(next(a));
    assertEquals("请输入检索词", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void accountLogsInRetriesSignsInAndOut() {
    signIn();
    // PushManager is one instance shared across tests, so the flag is reset first to show that
    // opening the screen starts push.
    PushManager.getInstance().started = false;
    open();
    View error = a.findViewById(R.id.loadError), progress = a.findViewById(R.id.progress), footer = f.footerView;
    assertEquals("小明", text(footer));
    assertTrue(PushManager.getInstance().started);
    vis(GONE, progress);
    AccountPrefs.clear(app);
    // Signed out, a new login fails and the footer switches to the signed-out label.
    f.accountService.login(a, false);
    assertEquals("未登录", text(footer));
    f.accountListener.onSessionExpired(0);
    vis(VISIBLE, error);
    // While signed out, tapping the error keeps it shown and shows no progress.
    error.performClick();
    vis(VISIBLE, error);
    vis(GONE, progress);
    footer.performClick();
    // Signed out, a footer tap starts HePingQuLoginActivity for a result with request code 992.
    ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
    assertEquals(992, login.requestCode);
    assertEquals(HePingQuLoginActivity.class.getName(), login.intent.getComponent().getClassName());
    signIn();
    shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
    assertEquals("小明", text(footer));
    // Once signed in, tapping the error hides both the error and the progress views.
    error.performClick();
    vis(GONE, error, progress);
    // Signed in, a footer tap opens a confirmation dialog whose positive button signs out; idle()
    // runs the posted work before the footer and the emptied grid are checked.
    footer.performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("未登录", text(footer));
    assertEquals(0, f.contentLoader.getCount());
  }

  @Test
  public void gridShowsSyncedCollectionsAndOpensChannel() throws Exception {
    signIn();
    open();
    GridView grid = a.findViewById(R.id.contentGrid);
    waitFor(() -> grid.getCount() == 2);
    sync("/s3", "{'id':'c3','title':'C3','url':'" + base + "3'}");
    // A new login reloads the grid and replaces the two old items rather than appending, so the
    // count drops to 1.
    f.accountService.login(a, false);
    waitFor(() -> grid.getCount() == 1);
    assertEquals("C3", text(grid.getChildAt(0)));
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    WebViewerParams p = web();
    assertEquals("C3" + base + "3", p.getTitle() + p.getUrl());
  }

  @Test
  public void barsSlideOutOnScrollDownAndReturnAtTop() throws Exception {
    // Forty entries, all with id x; the grid must show all 40, so duplicate ids are kept.
    sync("/40", "{'id':'x'},".repeat(39) + "{'id':'x'}");
    signIn();
    open();
    GridView grid = a.findViewById(R.id.contentGrid);
    waitFor(() -> grid.getCount() == 40);
    // Scrolling down hides the header and footer within 400 ms, and returning to the top brings
    // them back within 20 ms.
    grid.setSelection(30);
    clock(400);
    vis(GONE, f.headerView, f.footerView);
    grid.setSelection(0);
    clock(20);
    vis(VISIBLE, f.headerView, f.footerView);
  }

  @Test
  public void homeMenuEntryOpensItAndBackPopsOut() {
    HePingQuMainActivity main = Robolectric.buildActivity(HePingQuMainActivity.class).setup().visible().get();
    idle();
    ((GridView) main.findViewById(R.id.menu_grid)).performItemClick(null, 5, 5);
    // Clicking position 5 of the main menu with a null view must start SubscriptionActivity.
    Intent intent = next(main);
    assertEquals(SubscriptionActivity.class.getName(), intent.getComponent().getClassName());
    a = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().visible().get();
    // Pressing back finishes the screen with the pop enter and exit animations.
    a.onBackPressed();
    assertTrue(a.isFinishing());
    assertEquals(R.anim.anim_pop_enter, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
    assertEquals(R.anim.anim_pop_exit, shadowOf(a).getPendingTransitionExitAnimationResourceId());
  }
}
