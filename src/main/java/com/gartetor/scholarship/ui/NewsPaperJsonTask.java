/*
 * Fetches and parses off the UI thread, then writes the content into NewsPaperWebViewer's fields
 * and web view.
 */
package com.gartetor.scholarship.ui;

import android.os.AsyncTask;

import com.gartetor.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETs the page's JSON, {"content": "<html>"}, and shows its content in the viewer. A failure or a
 * missing content leaves the content empty.
 */
class NewsPaperJsonTask extends AsyncTask<String, Void, String> {

	final NewsPaperWebViewer viewer;

	NewsPaperJsonTask(NewsPaperWebViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	protected String doInBackground(String... urls) {
		String text = HttpUtil.get(urls[0]);
		try {
			// Null text, bad JSON and a missing key all come back as null.
			return text == null ? null : new JSONObject(text).optString("content", null);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String content) {
		// On null nothing changes. Otherwise durl is the base URL, so relative links in the HTML
		// resolve against the page.
		if (content != null) {
			viewer.content = content;
			viewer.webPage.loadDataWithBaseURL(viewer.durl, content, "text/html", "utf-8", null);
		}
	}
}
