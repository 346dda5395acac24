/*
 * Robolectric tests of NewsPaperWebViewer: what opening shows, loading article content from
 * jsonurl, adding and removing a favorite, sharing, and back navigation. open builds the viewer
 * from intent extras and serves JSON under the dxid path when given. tap fires onPageFinished
 * before clicking, because the collect and share buttons stay disabled until a page finishes.
 */
package com.gartetor.superlibhepingqushaoertu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.*;
import com.gartetor.data.DbHelper;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.scholarship.ui.NewsPaperWebViewer;
import com.gartetor.weixin.WxClientApi;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsPaperTest extends AppTest {

  static final String URL = "http://127.0.0.1/p", JSON = "{\"content\":\"<p>新闻</p>\"}";
  static final int COLLECT = R.id.rss_read_collect;

  NewsPaperWebViewer open(String dxid, String json) {
    var i = new Intent(app, NewsPaperWebViewer.class).putExtra("title", "晨报")
        .putExtra("dxid", dxid).putExtra("durl", URL).putExtra("from", "rss");
    // Without json there is no jsonurl, so content stays empty. Each dxid can be served only once
    // per test.
    if (json != null) i.putExtra("jsonurl", serve("/" + dxid, json));
    return Robolectric.buildActivity(NewsPaperWebViewer.class, i).setup().get();
  }

  View tap(NewsPaperWebViewer v, int id) {
    shadowOf(v.webPage).getWebViewClient().onPageFinished(v.webPage, URL);
    View b = v.findViewById(id);
    b.performClick();
    return b;
  }

  int icon(View b) { return shadowOf(((ImageView) b).getDrawable()).getCreatedFromResId(); }

  String favorites() {
    // group_concat joins one string per row and gives NULL on an empty table. add_time>1.7e12 adds
    // 1 when add_time is above that, so a time counted in seconds would show 0.
    return DatabaseUtils.stringForQuery(DbHelper.getInstance(app).getReadableDatabase(),
        "SELECT group_concat(dxid||type||source||(add_time>1.7e12)) FROM favorites", null);
  }

  @Test
  public void opening() {
    var wx = WxClientApi.getInstance(app);
    // registeredAppId is cleared so the later check proves that opening registers the app id.
    wx.registeredAppId = null;
    ScholarshipConfig.showFooter = true;
    var v = open("d1", null);
    ScholarshipConfig.showFooter = false; // read in onCreate
    View c = v.findViewById(COLLECT), s = v.findViewById(R.id.rss_read_share);
    assertEquals("晨报", ((TextView) v.findViewById(R.id.tvTitle)).getText());
    // Collect and share start disabled. The footer follows showFooter as read at creation.
    assertFalse(c.isEnabled() || s.isEnabled());
    assertEquals(View.GONE, v.findViewById(R.id.btnDone).getVisibility());
    assertEquals(View.GONE, v.findViewById(R.id.rss_read_text).getVisibility());
    assertEquals(View.VISIBLE, v.findViewById(R.id.footer).getVisibility());
    assertEquals("YOUR_WECHAT_APP_ID", wx.registeredAppId);
    var w = shadowOf(v.webPage).getWebViewClient();
    w.onPageFinished(v.webPage, URL);
    // A later onPageStarted leaves the buttons enabled.
    w.onPageStarted(v.webPage, URL, null);
    assertTrue(c.isEnabled() && s.isEnabled());
  }

  @Test
  public void content() throws Exception {
    var none = open("d0", "{}");
    var v = open("d1", JSON);
    // AsyncTasks run serially: the first is done too.
    waitFor(() -> v.content != null);
    var p = shadowOf(v.webPage).getLastLoadDataWithBaseURL();
    // Content is loaded with loadDataWithBaseURL, using durl as the base URL and text/html as the
    // type.
    assertEquals(URL + " <p>新闻</p> text/html", p.baseUrl + " " + p.data + " " + p.mimeType);
    // The "{}" reply has no content field, so that viewer's content stays null.
    assertNull(none.content);
  }

  @Test
  public void collect() throws Exception {
    var v = open("d1", JSON);
    waitFor(() -> v.content != null);
    assertEquals(R.drawable.rss_collected, icon(tap(v, COLLECT)));
    // One row: dxid d1, then the type column, then source rss, then 1 for a large add_time.
    assertEquals("d113rss1", favorites());
    assertEquals(app.getString(R.string.message_add_to_favorite), getTextOfLatestToast());
    // A new viewer for d1 reads the stored favorite and starts with the collected icon; tapping it
    // removes the row.
    var again = open("d1", null);
    assertEquals(R.drawable.rss_collected, icon(again.findViewById(COLLECT)));
    assertEquals(R.drawable.rss_uncollected, icon(tap(again, COLLECT)));
    assertNull(favorites());
    assertEquals(app.getString(R.string.message_remove_from_favorite), getTextOfLatestToast());
    // Harmless mistake: empty content.
    assertEquals(R.drawable.rss_uncollected, icon(tap(open("d2", null), COLLECT)));
    assertEquals("内容为空，暂不支持收藏", getTextOfLatestToast());
    assertNull(favorites());
  }

  @Test
  public void share() {
    var v = open("d1", null);
    tap(v, R.id.rss_read_share);
    // The chooser wraps the send intent, whose subject is the title and whose text carries the
    // dxid as dxNumber plus an encoded d value.
    Intent chooser = next(v), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("晨报", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("shareMediaType=6&dxNumber=d1&d=DBAQFEFXJUFWIkFWIlVWU0pUSlRKVUFWIhQ&languageType=0&source=",
        send.getStringExtra(Intent.EXTRA_TEXT));
    // With no dxid, sharing starts nothing.
    tap(open(null, null), R.id.rss_read_share);
    assertNull(next(v));
  }

  @Test
  public void back() {
    var v = open("d1", null);
    for (String p : "a b c".split(" ")) shadowOf(v.webPage).pushEntryToHistory(p);
    // With three history entries, onBackPressed and two btnBack clicks go back twice in all and
    // keep the screen open; the next back finishes it.
    v.onBackPressed();
    var b = v.findViewById(R.id.btnBack);
    b.performClick();
    b.performClick();
    assertEquals(2, shadowOf(v.webPage).getGoBackInvocations());
    assertFalse(v.isFinishing());
    v.onBackPressed();
    assertTrue(v.isFinishing());
    var a = shadowOf(v);
    assertEquals(R.anim.scale_in_left, a.getPendingTransitionEnterAnimationResourceId());
    assertEquals(R.anim.slide_out_right, a.getPendingTransitionExitAnimationResourceId());
  }
}
