/*
 * Home screen that builds six site page URLs from string resources, lets the user choose English
 * or Arabic from a spinner, and opens the chosen page in WAPActivity. onCreate binds the buttons
 * through setupvariable before handleMenuImage sets their backgrounds and before any listener is
 * attached. The language index is saved in private preferences under KEY_LANG and read back at
 * startup. That index picks both the button images and the cultureCode added to the launched URL.
 */
package com.garrolia.wap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolia.in.R;
import com.garrolia.in.WAPActivity;

public class HomeActivity extends Activity {

	Button bBookFlights, bBookHotels, bDestinationGuide, bFlightTracker,
			bMyTrips, bWeather;
	LinearLayout rlArabic, rlEnglish;
	TextView tvArabic, tvEnglish;
	ImageView ivCallCenterNumber;
	Spinner spnLanguage;
	RelativeLayout rlSpinner;
	/**
	 * Static and empty until onCreate fills both from string resources.
	 */
	public static String packageName = "", domainName = "";
	int[] menuText = new int[] { R.string.flight, R.string.hotel,
			R.string.payment, R.string.my_ticket, R.string.instagram,
			R.string.my_bookings };

	/**
	 * Slot order matches the handleClick argument each button passes, so reordering these lines
	 * changes which page a button opens.
	 */
	String[] urls = new String[6];
	String[] languages = new String[] { "English", "العربية" };
	/**
	 * Same order as languages: the spinner position, the saved preference and handleMenuImage's
	 * lang all index both arrays, so only 0 and 1 are valid.
	 */
	String[] cultureCode = { "en-US", "ar-SA" };

	private static String PREF_NAME = "MyPref";

	private static String KEY_LANG = "pref_langauge";
	SharedPreferences sharedPref;
	/**
	 * Current language index, kept in step by onCreate, the spinner listener and handleMenuImage,
	 * and read by handleClick.
	 */
	int selectedIndex;
	SharedPreferences.Editor edit;

	@SuppressLint("InlinedApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Must run before handleMenuImage, which calls setBackgroundResource on these buttons.
		setupvariable();
		domainName = getResources().getString(R.string.domain_name_live);
		packageName = getResources().getString(R.string.package_name_live);

		// For example, urls[0] becomes the domain_name_live value followed by
		// "FlightSearch.aspx?siteName=" and the package_name_live value.
		urls[0] = domainName + "FlightSearch.aspx?siteName=" + packageName;
		urls[1] = domainName + "HotelSearch.aspx?siteName=" + packageName;
		urls[2] = domainName + "WeatherSearch.aspx?siteName=" + packageName;
		urls[3] = domainName + "DestinationGuide.aspx?siteName=" + packageName;
		urls[4] = domainName + "FlightTracker.aspx?siteName=" + packageName;
		urls[5] = domainName + "MyBooking.aspx?siteName=" + packageName;

		sharedPref = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		edit = sharedPref.edit();

		spnLanguage = findViewById(R.id.spnLanguage);
		rlSpinner = findViewById(R.id.rlSpinner);
		// Defaults to 0, English, when no choice has been stored yet.
		selectedIndex = sharedPref.getInt(KEY_LANG, 0);

		handleMenuImage(selectedIndex);

		/*** Spinner content Customize ****/
		ArrayAdapter<String> spnLanguageAdaptor = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item, languages) {
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				// Builds drop-down rows with super.getView, so they use the same spinner_item
				// layout as the closed spinner and differ only in black text.
				View view = super.getView(position, convertView, parent);

				TextView text = view.findViewById(R.id.text1);

				text.setTextColor(Color.BLACK);

				return view;
			}

			public View getView(int position, View convertView, ViewGroup parent) {

				View view = super.getView(position, convertView, parent);

				TextView text = view.findViewById(R.id.text1);

				text.setTextColor(getResources().getColor(
						R.color.spinner_text_color));

				return view;
			}
		};

		spnLanguage.setAdapter(spnLanguageAdaptor);
		// Shows the stored language, so the spinner matches the images that handleMenuImage set
		// above.
		spnLanguage.setSelection(selectedIndex);

		// Lets a tap anywhere on the surrounding layout open the spinner's drop-down.
		rlSpinner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				spnLanguage.performClick();
			}
		});

		spnLanguage.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				selectedIndex = position;
				edit.putInt(KEY_LANG, selectedIndex);
				// commit writes synchronously, so the choice is on disk before the images switch
				// and is read back by the next onCreate.
				edit.commit();
				handleMenuImage(selectedIndex);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Weather uses index 2 and Destination Guide uses 3, following the urls slots rather than
		// the field declaration order.
		bBookFlights.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(0);
			}
		});
		bBookHotels.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(1);
			}
		});
		bWeather.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(2);
			}
		});
		bDestinationGuide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(3);
			}
		});
		bFlightTracker.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(4);
			}
		});
		bMyTrips.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleClick(5);
			}
		});
	}

	/**
	 * Looks up the six menu buttons. The spinner and its layout are bound separately in onCreate.
	 */
	private void setupvariable() {
		bBookFlights = findViewById(R.id.bBookFlights);
		bBookHotels = findViewById(R.id.bBookHotels);
		bDestinationGuide = findViewById(R.id.bDestinationGuide);
		bFlightTracker = findViewById(R.id.bFlightTracker);
		bMyTrips = findViewById(R.id.bMyTrips);
		bWeather = findViewById(R.id.bWeather);

	}

	@SuppressWarnings("deprecation")
	/**
	* Sets the menu button images for the selected language
	* @param lang 0 for English, 1 for Arabic
	*/
	void handleMenuImage(int lang) {

		// Also records lang, so later clicks send the cultureCode for the same index. A value
		// other than 0 or 1 leaves the images unchanged.
		selectedIndex = lang;
		if (lang == 0) {
			bBookFlights.setBackgroundResource(R.drawable.flights);
			bBookHotels.setBackgroundResource(R.drawable.hotel);
			bDestinationGuide
					.setBackgroundResource(R.drawable.destination_guide);
			bFlightTracker.setBackgroundResource(R.drawable.flight_tracker);
			bMyTrips.setBackgroundResource(R.drawable.my_trip);
			bWeather.setBackgroundResource(R.drawable.weather);
		} else if (lang == 1) {
			bBookFlights.setBackgroundResource(R.drawable.flights_ar);
			bBookHotels.setBackgroundResource(R.drawable.hotel_ar);
			bDestinationGuide
					.setBackgroundResource(R.drawable.destination_guide_ar);
			bFlightTracker.setBackgroundResource(R.drawable.flight_tracker_ar);
			bMyTrips.setBackgroundResource(R.drawable.my_trip_ar);
			bWeather.setBackgroundResource(R.drawable.weather_ar);
		}
	}

	/**
	 * Shows the coming-soon toast only when the slot is blank after trimming. Otherwise it passes
	 * the page URL to WAPActivity under the "url" extra.
	 */
	private void handleClick(int position) {
		if (urls[position].trim().equals("")) {
			Toast.makeText(getApplicationContext(), R.string.coming_soon,
					Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(HomeActivity.this, WAPActivity.class);

			// With Arabic selected (index 1), the hotels button sends urls[1] +
			// "&cultureCode=ar-SA". This relies on each urls entry already holding a query string,
			// which onCreate provides through "?siteName=".
			i.putExtra("url", urls[position] + "&cultureCode="
					+ cultureCode[selectedIndex]);
			
			startActivity(i);
		}
	}

}
