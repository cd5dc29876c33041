/*
 * Shows a grid of sample pictures and returns the tapped one to the caller as the result's data
 * Uri. onCreate binds the views, attaches a GridAdapter and loads a banner ad. It then starts
 * ReadFromServerTask, which reads two lists from FileReader off the main thread. The task posts
 * them back on the UI thread: the first becomes the list whose entries are returned on a tap, and
 * the second feeds the adapter for display. A tap at position i returns images.get(i), so both
 * lists must line up index for index.
 */
package com.dranevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.dranevex.PhotoApplication;
import com.dranevex.R;
import com.dranevex.adapter.GridAdapter;
import com.dranevex.utility.Constants;
import com.dranevex.utility.FileReader;

import java.util.ArrayList;

public class SamplePhotosActivity extends Activity implements AdapterView.OnItemClickListener {

	@Bind(R.id.grid_photos)
	GridView gridView;
	@Bind(R.id.mopub_banner)
	MoPubView moPubView;
	private GridAdapter adapter;
	/**
	 * Stays null until the background task posts its result.
	 */
	private ArrayList<String> images;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);
		ButterKnife.bind(this);
		((PhotoApplication) getApplication())
				.sendGAScreenView(Constants.SCREEN_SAMPLE_PHOTOS);
		adapter = new GridAdapter(this);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);

		// Setup MoPub banner ads
		moPubView.setAdUnitId(getResources().getString(R.string.mopub_banner_id));
		moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				Log.i("Mopub", "onBannerLoaded");
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				Log.i("Mopub", "onBannerFailed " + errorCode);

			}

			@Override
			public void onBannerClicked(MoPubView banner) {
				Log.i("Mopub", "onBannerClicked");

			}

			@Override
			public void onBannerExpanded(MoPubView banner) {
				Log.i("Mopub", "onBannerExpanded");

			}

			@Override
			public void onBannerCollapsed(MoPubView banner) {
				Log.i("Mopub", "onBannerCollapsed");

			}
		});
		moPubView.loadAd();
		new ReadFromServerTask().execute();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity's own teardown runs.
		moPubView.destroy();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Position i of the grid maps to entry i of the first list read by the task.
		String pictureUrl = images.get(position);
		intent.setData(Uri.parse(pictureUrl));
		setResult(RESULT_OK, intent);
		finish();
	}

	@OnClick(R.id.img_back)
	public void goBack() {
		// No result is set here, so the caller receives the default RESULT_CANCELED.
		super.onBackPressed();
	}

	/**
	 * As an inner class, the task writes the enclosing activity's images field and adapter
	 * directly.
	 */
	class ReadFromServerTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			final ArrayList<ArrayList<String>> data = FileReader.readImagesFile();
			// The field and adapter are updated inside runOnUiThread because view adapters must
			// change on the main thread. The task itself returns nothing.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					images = data.get(0);
					adapter.setData(data.get(1));
					// The grid redraws only after this notify call, once the display list has been
					// set.
					adapter.notifyDataSetChanged();
				}
			});
			return null;
		}

	}
}
