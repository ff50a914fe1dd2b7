package com.garrolia.in;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "url" extra that HomeActivity sends, in a web view filling the screen.
 */
public class WAPActivity extends Activity {

	WebView wvPage;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wvPage = new WebView(this);
		setContentView(wvPage);
		// The site's pages are ASP.NET forms, which need JavaScript.
		wvPage.getSettings().setJavaScriptEnabled(true);
		// With a client set, links open inside this web view rather than in another app.
		wvPage.setWebViewClient(new WebViewClient());
		wvPage.loadUrl(getIntent().getStringExtra("url"));
	}
}
