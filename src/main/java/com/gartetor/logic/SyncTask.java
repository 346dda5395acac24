/*
 * Runs the sync off the UI thread: it reads the account from AccountPrefs, GETs the sync URL,
 * parses the JSON array, then replaces the account's CacheStore rows and records the time. Any
 * failure returns null, and only a full success writes the store or the sync time. The listener
 * hears onPreExecute before the work and onPostExecute with the list or null after, both on the UI
 * thread.
 */
package com.gartetor.logic;

import android.content.Context;
import android.os.AsyncTask;

import com.gartetor.ServerUrls;
import com.gartetor.data.AppCache;
import com.gartetor.data.CacheStore;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.AccountPrefs;
import com.gartetor.task.TaskListener;
import com.gartetor.util.EncodeUtil;
import com.gartetor.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the signed-in account's subscribed collections, keeps them in the CacheStore and
 * stores the sync time. Its only parameter is the count. Signed out, it fetches nothing.
 */
public class SyncTask extends AsyncTask<String, Void, List<RssCollectionsInfo>> {

    private final Context context;
    private TaskListener listener;
    private CacheStore cacheStore;

    /**
     * Only the application context is kept, since the task may outlive the screen that started it.
     */
    public SyncTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void setCacheStore(CacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    public void startTask(String[] params) {
        execute(params);
    }

    public boolean isTaskCancelled() {
        return isCancelled();
    }

    public boolean isTaskFinished() {
        return getStatus() == Status.FINISHED;
    }

    public void cancelTask(boolean mayInterruptIfRunning) {
        cancel(mayInterruptIfRunning);
    }

    /**
     * setListener must be called first, because both hooks call the listener without a check.
     */
    @Override
    protected void onPreExecute() {
        listener.onPreExecute();
    }

    @Override
    protected List<RssCollectionsInfo> doInBackground(String... params) {
        if (AccountPrefs.getLoginState(context) != AccountPrefs.STATE_LOGGED_IN) {
            return null;
        }
        String userId = AccountPrefs.getUserId(context);
        // Example: with params {"20"}, the encoded user id fills uid and "20" fills count.
        String text = HttpUtil.get(String.format(ServerUrls.RSS_SYNC_URL, EncodeUtil.encodeUrl(userId), params[0]));
        if (text == null) {
            return null;
        }
        List<RssCollectionsInfo> collections = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A missing id throws JSONException and fails the whole sync; a missing title or
                // url becomes "".
                collections.add(new RssCollectionsInfo(item.getString("id"), item.optString("title"), item.optString("url")));
            }
        } catch (JSONException e) {
            return null;
        }
        // Needs setCacheStore first; the school id read here decides which rows are replaced.
        cacheStore.replaceCollections(userId, AccountPrefs.getSchoolId(context), collections);
        AppCache.setSyncTime(context, System.currentTimeMillis());
        return collections;
    }

    /**
     * After cancel, AsyncTask calls onCancelled instead, so the listener hears nothing.
     */
    @Override
    protected void onPostExecute(List<RssCollectionsInfo> result) {
        listener.onPostExecute(result);
    }
}
