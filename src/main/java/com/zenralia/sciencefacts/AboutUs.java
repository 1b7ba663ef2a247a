/*
 * Shows an about screen. onCreate sets up the toolbar with an up button and loads a fixed HTML
 * text into a WebView with a transparent background. It then picks the WebView's default font size
 * from the screen's physical diagonal. showGoogleAd finds the layout's AdView, keeps it in a
 * static field and passes it to showAds. showAds builds an ad request with three registered test
 * devices and loads it into that view.
 */
package com.zenralia.sciencefacts;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutUs extends AppCompatActivity {

	/**
	 * Static, so it is shared by every instance of this activity and holds the AdView that
	 * showGoogleAd found last.
	 */
	private static AdView myAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		String htmlString=" %s ";
		String htmlStr = "<html>\n" +
				"\t<head>\n" +
				"\t\t<title></title>\n" +
				"\t</head>\n" +
				"\t<body>\n" +
				"\t\t<div style=\"text-align: justify;\">\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n" +
				"\n" +
				"\t\t\t'World of Wonders - Amazing Science Facts&rsquo; is an app under the <strong>Science Guru&trade;</strong> initiative from Example Apps Pvt. Ltd.</div>\n" +
				"\t\t<div style=\"text-align: justify;\">\n" +
				"\t\t\t&nbsp;</div>\n" +
				"\t\t<div style=\"text-align: justify;\">\n" +
				"\t\t\tExample Apps develops apps for various science topics on a variety of platforms including tablets, desktops and mobile phones. The Science Guru initiative&rsquo;s core purpose is to foster and encourage scientific temper.</div>\n" +
				"\t</body>\n" +
				"</html>";
		WebView webVw = findViewById(R.id.webView1);
		// String.format puts the whole page in place of %s, so the WebView gets the HTML with one
		// space before and one after it.
		webVw.loadData(String.format(htmlString, htmlStr), "text/html", "utf-8");
		webVw.setBackgroundColor(Color.TRANSPARENT);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		{
			// Pixels divided by dots per inch give each side in inches. For example, 1080 by 1920
			// pixels at 420 dpi on both axes is about 2.57 by 4.57 inches, a diagonal near 5.2, so
			// the size 16 branch is taken.
			float yInches= metrics.heightPixels/metrics.ydpi;
			float xInches= metrics.widthPixels/metrics.xdpi;
			double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
			if (diagonalInches>=6.0){
				//7" or 6.5"
				webVw.getSettings().setDefaultFontSize(22);

			}
			else{
				//smaller device
				webVw.getSettings().setDefaultFontSize(16);
			}
		}
	}

	private void showGoogleAd() {
		Log.w("Showing", "Google ad");
		myAdView = findViewById(R.id.adView);
		showAds(myAdView);
	}

	protected void showAds(AdView adView)
	{
		String android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Requests from devices registered with these ids get test ads instead of live ones.
		adRequestBuilder.addTestDevice("985BB01984C387A69EEDFDA8FDE1199A");
		adRequestBuilder.addTestDevice("7604C3DB28AE1BCF38A61CDABA00DEB8");
		adRequestBuilder.addTestDevice("C983669700FF7227B9A5FEDB432B063B");
		adView.loadAd(adRequestBuilder.build());
	}


}
