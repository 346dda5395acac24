/*
 * Robolectric tests of HePingQuMineActivity: the guest or user card, entries that open at once,
 * entries behind a sign-in prompt, the sign-in screens and the avatar download. mine() reaches the
 * screen as a user would, through the home screen's mine button. opened pops each launch from both
 * of Robolectric's records.
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import com.gartetor.ServerUrls;
import com.gartetor.messagecenter.MessageCenterActivity;
import com.gartetor.school.AccountPrefs;
import com.gartetor.ui.*;
import com.gartetor.ui.settings.*;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class MineScreenTest extends AppTest {

  ActivityController<HePingQuMineActivity> ctl;

  HePingQuMineActivity mine() {
    // The Mine activity is built from the intent the home screen started, so it gets the same
    // extras.
    var home = Robolectric.buildActivity(HePingQuMainActivity.class).setup().get();
    click(home, R.id.mine_button);
    ctl = Robolectric.buildActivity(HePingQuMineActivity.class, next(home)).setup();
    idle();
    return ctl.get();
  }

  static void click(Activity a, int id) {
    a.findViewById(id).performClick();
  }

  static void anim(Activity a, int enter, int exit) {
    assertEquals(enter, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
    assertEquals(exit, shadowOf(a).getPendingTransitionExitAnimationResourceId());
  }

  static Intent opened(Activity a, Class<?> c, int code) {
    // Both records are popped so they stay in step. A launch with no for-result entry counts as
    // request code -1.
    var r = shadowOf(a).getNextStartedActivityForResult();
    var i = next(a);
    assertEquals(c.getName(), i.getComponent().getClassName());
    assertEquals(code, r == null ? -1 : r.requestCode);
    return i;
  }

  static void prompt(Activity a, int id, boolean ok) {
    click(a, id);
    var d = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(a.getString(R.string.loginprompt), shadowOf(d).getMessage().toString());
    d.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
    // Runs posted work from the button before the dialog's dismissal is checked.
    idle();
    assertFalse(d.isShowing());
  }

  static <T extends Activity> T login(Class<T> c, Intent i, String password) {
    T a = Robolectric.buildActivity(c, i).setup().get();
    // The form is the first child of the content root. Its children 0, 1 and 2 must stay the name
    // field, the password field and the submit button, in that order.
    var form = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    ((TextView) form.getChildAt(0)).setText("小红");
    ((TextView) form.getChildAt(1)).setText(password);
    form.getChildAt(2).performClick();
    return a;
  }

  @Test
  public void accountCardShowsGuestThenUser() {
    var m = mine();
    var guest = m.findViewById(R.id.tv_guest_name);
    assertTrue(guest.isShown());
    signIn();
    // Pausing and resuming makes the card reread the saved account.
    ctl.pause().resume();
    assertFalse(guest.isShown());
    assertTrue(m.findViewById(R.id.user_info_layout).isShown());
    assertEquals("小明", ((TextView) m.findViewById(R.id.tv_name)).getText());
    assertEquals("和平区少儿图书馆", ((TextView) m.findViewById(R.id.tv_school)).getText());
  }

  @Test
  public void openEntriesOpenAtOnce() {
    var m = mine();
    int[] ids = {R.id.border_message_layout, R.id.border_favorite_layout, R.id.border_settings_layout, R.id.feedback_layout};
    Class<?>[] to = {MessageCenterActivity.class, RssFavoriteActivity.class, SettingsActivity.class, FeedbackActivity.class};
    for (int i = 0; i < 4; i++) {
      click(m, ids[i]);
      opened(m, to[i], -1);
      anim(m, R.anim.slide_up_in, R.anim.smooth_hold);
    }
    // The first StatisticsUtil log comes from the favorites entry, so the message entry logs
    // nothing under that tag before it.
    assertEquals("favoriteOpened", ShadowLog.getLogsForTag("StatisticsUtil").get(0).msg);
  }

  @Test
  public void gatedEntriesAskToSignInFirst() {
    // The portfolio URL points at the local server and keeps a %s for the unit id.
    ServerUrls.LEARNING_PORTFOLIO_URL = serve("/portfolio", "1") + "?u=%s";
    var m = mine();
    // Signed out, declining the prompt launches nothing, and accepting it opens LoginActivity with
    // code 992.
    prompt(m, R.id.border_portfolio_layout, false);
    prompt(m, R.id.border_records_layout, true);
    // A cancelled sign-in drops the held entry. An OK one launches the held
    // BorrowingInformationLoading with code 500, and nothing else follows.
    shadowOf(m).receiveResult(opened(m, LoginActivity.class, 992), Activity.RESULT_CANCELED, null);
    prompt(m, R.id.borrowing_info_layout, true);
    shadowOf(m).receiveResult(opened(m, LoginActivity.class, 992), Activity.RESULT_OK, null);
    opened(m, BorrowingInformationLoading.class, 500);
    assertNull(next(m));

    signIn();
    // unitId is reset and the application's onCreate is run again, so the 7079 in the expected URL
    // must come from the saved account through onCreate.
    com.gartetor.util.AppGlobals.unitId = 0;
    app.onCreate();
    // Signed in, these open at once. border_portfolio_layout leads to ScannedRecordsActivity and
    // border_records_layout leads to LearningPortfolio.
    click(m, R.id.border_portfolio_layout);
    opened(m, ScannedRecordsActivity.class, -1);
    click(m, R.id.borrowing_info_layout);
    opened(m, BorrowingInformationLoading.class, 500);
    click(m, R.id.border_records_layout);
    var p = opened(m, LearningPortfolio.class, -1);
    assertEquals("学习历程", p.getStringExtra("title"));
    assertEquals(1, p.getIntExtra("useClientTool", 0));
    var url = String.format(ServerUrls.LEARNING_PORTFOLIO_URL, 7079);
    assertEquals(url, p.getStringExtra("url"));
    var page = Robolectric.buildActivity(LearningPortfolio.class, p).setup().get().webPage;
    assertEquals(url, shadowOf(page).getLastLoadedUrl());
  }

  @Test
  public void loginCardOpensSignInOrAccountInfo() {
    var m = mine();
    click(m, R.id.login_card_layout);
    // The card opens sign-in with 992 when signed out, and account info once signed in.
    opened(m, LoginActivity.class, 992);
    signIn();
    click(m, R.id.login_card_layout);
    opened(m, LoginInfoActivity.class, -1);
  }

  @Test
  public void signInScreenStoresAccountAndLeaves() {
    var m = mine();
    // requestLogin returns true and starts HePingQuLoginActivity with the caller's code, here 7.
    assertTrue(m.accountService.requestLogin(m, 7));
    var i = opened(m, HePingQuLoginActivity.class, 7);
    // An empty password is refused with a toast and the screen stays open. A non-empty one saves
    // the logged-in state and closes with scale_in_left and slide_out_right.
    Activity h = login(HePingQuLoginActivity.class, i, "");
    assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
    assertFalse(h.isFinishing());

    h = login(HePingQuLoginActivity.class, i, "pw");
    assertTrue(h.isFinishing());
    anim(h, R.anim.scale_in_left, R.anim.slide_out_right);
    assertEquals(AccountPrefs.STATE_LOGGED_IN, AccountPrefs.getLoginState(app));
    // LoginActivity started with no intent reports RESULT_OK after a sign-in.
    h = login(LoginActivity.class, null, "pw");
    assertEquals(Activity.RESULT_OK, shadowOf(h).getResultCode());

    h = Robolectric.buildActivity(HePingQuLoginActivity.class, i).setup().get();
    // Back leaves with the same transition as a successful sign-in.
    h.onBackPressed();
    assertTrue(h.isFinishing());
    anim(h, R.anim.scale_in_left, R.anim.slide_out_right);
  }

  @Test
  public void avatarLoadsAndBackSlidesAway() throws Exception {
    signIn();
    app.getSharedPreferences("account", 0).edit().putString("faceUrl", " ")
        .putString("backupFaceUrl", serve("/face.png", png())).commit();
    // A blank faceUrl falls through to backupFaceUrl. The width of 4 shows the served 4×4 PNG was
    // decoded, and the cache file is written.
    var m = Robolectric.buildActivity(HePingQuMineActivity.class).setup().get();
    waitFor(() -> m.avatarView.getDrawable() != null);
    assertEquals(4, m.avatarView.getDrawable().getIntrinsicWidth());
    assertTrue(new java.io.File(AccountPrefs.getFaceCachePath(app)).exists());
    // Back closes the screen with push_right_in and push_right_out.
    m.onBackPressed();
    assertTrue(m.isFinishing());
    anim(m, R.anim.push_right_in, R.anim.push_right_out);
  }
}
