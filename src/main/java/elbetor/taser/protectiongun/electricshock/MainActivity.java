/*
 * Runs a single-screen toggle: checking it plays a looping sound, starts a vibration pattern and
 * cycles the button background through three drawables, while unchecking stops the sound and
 * vibration and sets the off background. An interstitial ad is requested at creation, and its load
 * callback loads a banner and shows the interstitial. The gunOff flag is shared by the listener
 * and the lifecycle callbacks, so playback pauses and resumes only while the toggle is on.
 */
package elbetor.taser.protectiongun.electricshock;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	boolean gunOff = false;
	MediaPlayer mp;
	ToggleButton _toggle_gun;
	AdView adView;
	InterstitialAd inters;
	/**
	 * count1 is the index of the next background; bg_delay is the gap in milliseconds, so one pass
	 * over the three images takes 150 ms.
	 */
	int count1 = 0, bg_delay = 50;
	int ImageBGArray[] = { R.drawable.ele2, R.drawable.ele3, R.drawable.ele4 };
	Handler _img_hand = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		inters = new InterstitialAd(this);
		inters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adReq = new AdRequest.Builder().build();
		inters.loadAd(adReq);
		inters.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		// Starts true so onStop and onRestart leave mp untouched until the toggle is first
		// checked.
		gunOff = true;
		_toggle_gun = findViewById(R.id.btn_toggle);
		_toggle_gun.setText("");
		_toggle_gun.setTextOff("");
		_toggle_gun.setTextOn("");

		final Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		_toggle_gun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked == true) {
					// Each check releases the previous player and creates a fresh one.
					if (mp != null) {
						mp.release();
					}
					mp = MediaPlayer.create(MainActivity.this, R.raw.laser);
					mp.start();
					mp.setLooping(true);
					gunOff = false;
					UpdateLinearBG();

					if (mVibrator.hasVibrator()) {
						// Durations alternate off and on in milliseconds, starting with no delay;
						// repeat index -1 plays the pattern once.
						long[] pattern = { 0, 100000, 100000, 100000, 100000,
								100000, 100000, 100000, 100000, 100000, 100000,
								100000, 100000, 100000, 100000, 100000, 100000 };
						for (int i = 0; i < 15; i++) {
							mVibrator.vibrate(pattern, -1);
						}

					}
				} else {
					// Unchecking tears down only when the gun is on.
					if (gunOff == false) {
						if (mp != null) {
							mp.stop();
						}
						mVibrator.cancel();
						_img_hand.removeMessages(0);
						gunOff = true;
						_toggle_gun.setBackgroundResource(R.drawable.bg_toggle_off);
					}
				}
			}
		});
	}

	final Handler handler_interact = new Handler();

	private void UpdateLinearBG() {
		handler_interact.post(more_run);
	}

	Runnable more_run = new Runnable() {

		@Override
		public void run() {
			// After ele4 is shown, count1 becomes 3 and is reset to 0, so the order runs ele2,
			// ele3, ele4, ele2.
			_toggle_gun.setBackgroundResource(ImageBGArray[count1++]);
			if (count1 == ImageBGArray.length) {
				count1 = 0;
			}
			// Delay before the next background change

			_img_hand.postDelayed(more_run, bg_delay);
			System.gc();

		}

	};

	@Override
	public void onBackPressed() {
		if (mp != null) {
			mp.stop(); // stop sound by pressing back button else it will keep
						// playing
		}
		finish();
		System.exit(0);
	}

	@Override
	protected void onStop() {
		if (gunOff == false) {
			mp.pause();
		}
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (gunOff == false) {
			mp.start();
		}
	}

	public void displayInterstitial() {

		// The banner is requested only once the interstitial has loaded.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		if (inters.isLoaded()) {
			inters.show();
		}
	}
}
