/*
 * Guide screen that waits for the user to grant notification-listener access. onCreate binds the
 * guide text and back clicks and runs GuideHelper setup. Every onResume re-reads the secure
 * setting, and once this package is listed it opens NotificationActivity and finishes itself.
 */
package com.android.notificationlibrary;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GuideBackClickListener;
import unnamed.GuideHelper;
import unnamed.GuideTextClickListener;

public class GuidActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnmn_activity_guide);
		findViewById(R.id.guide_text).setOnClickListener(new GuideTextClickListener(this));
		findViewById(R.id.guide_back).setOnClickListener(new GuideBackClickListener(this));
		setupGuide();
	}

	public final void setupGuide() {
		GuideHelper.getInstance().setup(this);
	}

	/**
	 * The setting is a colon-separated list of flattened component names such as
	 * "com.a/com.a.Svc:com.b/.L". A match on package alone counts, and entries that fail to parse
	 * are skipped. A missing or empty setting returns false.
	 */
	public final boolean isNotificationListenerEnabled() {
		String pkgName = getPackageName();
		final String flat = Settings.Secure.getString(getContentResolver(),
				"enabled_notification_listeners");
		if (!TextUtils.isEmpty(flat)) {
			final String[] names = flat.split(":");
			for (int i = 0; i < names.length; i++) {
				final ComponentName cn = ComponentName.unflattenFromString(names[i]);
				if (cn != null) {
					if (TextUtils.equals(pkgName, cn.getPackageName())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isNotificationListenerEnabled()){
			startActivity(new Intent(this,NotificationActivity.class));
			finish();
		}
	}
}
