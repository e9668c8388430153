/*
 * Shows a WebView from the main layout, with built-in zoom controls enabled, and loads a fixed web
 * page into it.
 */
package com.obleno.OuterSpacez;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class InstructionsActivity extends Activity{
	WebView browser;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		browser=findViewById(R.id.mybrowser);

		browser.getSettings().setBuiltInZoomControls(true);
		browser.loadUrl("http://www.studio.example");
    }
}
