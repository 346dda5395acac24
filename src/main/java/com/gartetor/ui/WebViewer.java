/*
 * Runs setContentLayout and then initViews from onCreate. The layout must therefore contain
 * webPage and btnBack, because initViews looks both up. The back button calls onBackClick, which
 * finishes the activity by default and can be overridden.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gartetor.superlibhepingqushaoertu.R;
import com.gartetor.widget.WebPage;

/**
 * A screen around a WebPage, with a title bar whose back button calls onBackClick().
 */
public abstract class WebViewer extends Activity {

    public WebPage webPage;

    /** The page's content, once it is known. */
    public String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout();
        initViews();
    }

    protected abstract void setContentLayout();

    protected void initViews() {
        webPage = findViewById(R.id.webPage);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
    }

    protected void onBackClick() {
        finish();
    }
}
