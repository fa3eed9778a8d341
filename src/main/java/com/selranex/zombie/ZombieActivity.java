package com.selranex.zombie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The game's activity. The native game's own view is not part of this project.
 */
public class ZombieActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameContext.setGameActivity(this);
		SdkPublisher publisher = new SdkPublisher(this);
		GameContext.setGamePublisher(publisher);
		GameContext.setGamePublisherExt(publisher);
		recordPushClick(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		recordPushClick(intent);
	}

	/** A tapped notification opens the game carrying its push type. */
	private void recordPushClick(Intent intent) {
		String pushType = intent.getStringExtra(LocalNotificationReceiver.EXTRA_PUSH_TYPE);
		if (pushType != null) {
			getSharedPreferences("SLG_PUSH_RECORD", MODE_PRIVATE).edit().putString("slg_push_click_data", pushType).apply();
		}
	}

	public void showToast(final String msg) {
		runOnUiThread(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
	}
}
