/*
 * Robolectric tests that launch the app's launcher activity and check its home screen. Choosing a
 * language on the spinner should swap all six button images between an English and an Arabic set
 * and store the choice in shared preferences, so a later launch restores it. Tapping a button
 * should start an activity whose "url" extra carries the matching culture code, and that activity
 * should load the URL in a web view with JavaScript on. The helpers share the static arrays below
 * and the main looper.
 */
package com.garrolia.wap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import com.garrolia.in.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * BUTTONS, ENGLISH and ARABIC are parallel arrays: index i of each image array is the expected
	 * background of BUTTONS[i], so all three must keep the same order and length.
	 */
	static final int[] BUTTONS = { R.id.bBookFlights, R.id.bBookHotels,
			R.id.bWeather, R.id.bDestinationGuide, R.id.bFlightTracker,
			R.id.bMyTrips };
	static final int[] ENGLISH = { R.drawable.flights, R.drawable.hotel,
			R.drawable.weather, R.drawable.destination_guide,
			R.drawable.flight_tracker, R.drawable.my_trip };
	static final int[] ARABIC = { R.drawable.flights_ar, R.drawable.hotel_ar,
			R.drawable.weather_ar, R.drawable.destination_guide_ar,
			R.drawable.flight_tracker_ar, R.drawable.my_trip_ar };

	/** Starts the activity that the intent names, as the system does. */
	static Activity launch(Intent intent) throws Exception {
		// An intent without a component makes getComponent() return null and this line throw, so
		// only explicit intents can be launched.
		Class<? extends Activity> type = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Activity launchHome() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the manifest is tested as
		// well.
		return launch(context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName()));
	}

	static void assertImages(Activity home, int[] images) {
		for (int i = 0; i < BUTTONS.length; i++) {
			// The resource id each drawable was inflated from is compared, not its pixels.
			assertEquals(images[i], shadowOf(home.findViewById(BUTTONS[i])
					.getBackground()).getCreatedFromResId());
		}
	}

	static void chooseLanguage(Activity home, int position) {
		((Spinner) home.findViewById(R.id.spnLanguage)).setSelection(position);
		// Runs pending main-thread work, such as the spinner's selection callback, before anything
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent tap(Activity home, int button) {
		home.findViewById(button).performClick();
		// Null here means the click started no activity.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launchOpensHomeInEnglishAndSavesTheLanguageChoice()
			throws Exception {
		Activity home = launchHome();
		assertTrue(home instanceof HomeActivity);
		assertImages(home, ENGLISH);

		chooseLanguage(home, 1);
		// The default of -1 tells a missing key apart from position 0.
		assertEquals(1, home.getSharedPreferences("MyPref",
				Context.MODE_PRIVATE).getInt("pref_langauge", -1));
		assertImages(home, ARABIC);

		// A fresh activity instance can only show position 1 by reading the saved preference.
		Activity again = launchHome();
		assertEquals(1, ((Spinner) again.findViewById(R.id.spnLanguage))
				.getSelectedItemPosition());
		assertImages(again, ARABIC);
	}

	@Test
	public void buttonOpensItsPageInTheChosenLanguage() throws Exception {
		Activity home = launchHome();
		Intent flights = tap(home, R.id.bBookFlights);
		assertEquals(
				"http://localhost/FlightSearch.aspx?siteName=in.garrolia.AlQayed&cultureCode=en-US",
				flights.getStringExtra("url"));
		assertNotNull(home.getPackageManager().resolveActivity(flights, 0));

		chooseLanguage(home, 1);
		Intent weather = tap(home, R.id.bWeather);
		String url = weather.getStringExtra("url");
		assertEquals(
				"http://localhost/WeatherSearch.aspx?siteName=in.garrolia.AlQayed&cultureCode=ar-SA",
				url);

		// Followed into the started activity, the page loads in its web view.
		WebView page = (WebView) ((ViewGroup) launch(weather).findViewById(
				android.R.id.content)).getChildAt(0);
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertNotNull(shadowOf(page).getWebViewClient());
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}
}
