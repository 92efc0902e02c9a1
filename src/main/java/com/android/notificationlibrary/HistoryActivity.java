/*
 * Lists captured notifications copied from NotificationMonitor.notificationList. onCreate tracks
 * an open event and calls initViews, which binds views and the adapter and registers a receiver
 * for "notificition.come"; onDestroy unregisters it. onResume rebuilds the list, or shows the
 * "great state" panel when listener access is off or nothing is captured. Tapping a row sends its
 * PendingIntent and queues the row's removal. Deleting a row broadcasts "notification.delete" with
 * its position, or -1 after a reset. The static accessors let the helper listener, handler and
 * task classes reach this activity's fields and methods.
 */
package com.android.notificationlibrary;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.ClearAllClickListener;
import unnamed.HistoryBackClickListener;
import unnamed.HistoryHandler;
import unnamed.HistoryItemTouchListener;
import unnamed.HistoryNotificationReceiver;
import unnamed.HistorySettingClickListener;
import unnamed.LoadNotificationsTask;
import unnamed.NotificationSdk;
import unnamed.RemoveItemTask;

public class HistoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	/**
	 * This is the activity's own copy, which the adapter reads directly. Any change to it must be
	 * followed by notifyDataSetChanged on the UI thread.
	 */
	public ArrayList<HistoryBean> notifications = new ArrayList<>();
	public HistoryAdapter adapter;
	public ListView historyListView;

	public ImageView noNotificationImage;
	public ImageView noNotificationImage1;
	public ImageView noNotificationImage2;
	public ImageView noNotificationImage3;
	public ImageView noNotificationImage4;
	public ImageView noNotificationImage5;
	public RelativeLayout mainLayout;
	public RelativeLayout imageLayout;
	public TextView shouldStartAuthorityText;
	public LinearLayout adLayout;
	public boolean loading;
	public boolean adReady;

	public LinearLayout listViewLayout;
	public LinearLayout greatStateLayout;
	public TextView greatStateText;
	public ImageView deleteAllButton;
	public RelativeLayout clearAllButton;

	public static ArrayList getNotifications(HistoryActivity activity) {
		return activity.notifications;
	}

	public static void callOpenNotification(HistoryActivity activity, int position) {
		activity.openNotification(position);
	}

	public static void callAnimateScaleIn(HistoryActivity activity, ImageView imageView, int duration) {
		activity.animateScaleIn(imageView, duration);
	}

	/**
	 * Returns the value just stored, so a caller can set the flag and test it in one expression.
	 */
	public static boolean setAdReady(HistoryActivity activity, boolean adReady) {
		activity.adReady = adReady;
		return adReady;
	}

	public static LinearLayout getGreatStateLayout(HistoryActivity activity) {
		return activity.greatStateLayout;
	}

	public static void callDeleteNotification(HistoryActivity activity, int position) {
		activity.deleteNotification(position);
	}

	public static void callFadeIn(HistoryActivity activity, ImageView view, int duration) {
		activity.fadeIn(view, duration);
	}

	public static ImageView getNoNotificationImage3(HistoryActivity activity) {
		return activity.noNotificationImage3;
	}

	public static ImageView getNoNotificationImage4(HistoryActivity activity) {
		return activity.noNotificationImage4;
	}

	public static ImageView getNoNotificationImage5(HistoryActivity activity) {
		return activity.noNotificationImage5;
	}

	public static TextView getShouldStartAuthorityText(HistoryActivity activity) {
		return activity.shouldStartAuthorityText;
	}

	public static Handler getHandler(HistoryActivity activity) {
		return activity.handler;
	}

	public static LinearLayout getListViewLayout(HistoryActivity activity) {
		return activity.listViewLayout;
	}

	public static void callLoadNotifications(HistoryActivity activity) {
		activity.loadNotifications();
	}

	public static TextView getGreatStateText(HistoryActivity activity) {
		return activity.greatStateText;
	}

	public static RelativeLayout getClearAllButton(HistoryActivity activity) {
		return activity.clearAllButton;
	}

	public static HistoryAdapter getAdapter(HistoryActivity activity) {
		return activity.adapter;
	}

	public static boolean isAdReady(HistoryActivity activity) {
		return activity.adReady;
	}

	public static boolean isLoading(HistoryActivity activity) {
		return activity.loading;
	}

	public static ImageView getNoNotificationImage1(HistoryActivity activity) {
		return activity.noNotificationImage1;
	}

	public static ImageView getNoNotificationImage2(HistoryActivity activity) {
		return activity.noNotificationImage2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mnmn_activity_history);
		NotificationSdk.getInstance().trackEvent("Click_Notification_Open", null, null);
		initViews();
	}



	/**
	 * Each call starts a new background thread running LoadNotificationsTask.
	 */
	public final void loadNotifications() {
		Thread thread = new Thread(new LoadNotificationsTask(this));
		thread.start();
	}

	/**
	 * Created with the activity and registered in initViews. It is unregistered in onDestroy, so
	 * the two calls pair with onCreate and onDestroy.
	 */
	public BroadcastReceiver notificationReceiver = new HistoryNotificationReceiver(this);

	public final void initViews() {
		historyListView = findViewById(R.id.history_listview);


		noNotificationImage = findViewById(R.id.mnmn_no_notification_state);
		noNotificationImage1 = findViewById(R.id.mnmn_no_notification_state1);
		noNotificationImage2 = findViewById(R.id.mnmn_no_notification_state2);
		noNotificationImage3 = findViewById(R.id.mnmn_no_notification_state3);
		noNotificationImage4 = findViewById(R.id.mnmn_no_notification_state4);
		noNotificationImage5 = findViewById(R.id.mnmn_no_notification_state5);
		RelativeLayout backButton = findViewById(R.id.notification_back);
		ImageView setting = findViewById(R.id.notification_setting);
		clearAllButton = findViewById(R.id.clear_all_button);
		listViewLayout = findViewById(R.id.history_listview_layout);
		imageLayout = findViewById(R.id.history_image_layout);

		mainLayout = findViewById(R.id.history_main_layout);
		shouldStartAuthorityText = findViewById(R.id.should_start_authority);
		adapter = new HistoryAdapter();
		historyListView.setAdapter(adapter);
		IntentFilter filter = new IntentFilter();
		// The action string must match exactly what the sender broadcasts, or the receiver is
		// never called.
		filter.addAction("notificition.come");
		registerReceiver(notificationReceiver, filter);
		greatStateLayout = findViewById(R.id.great_state);
		// Bound to the same view id as shouldStartAuthorityText, so both fields refer to one
		// TextView.
		greatStateText = findViewById(R.id.should_start_authority);
		setting.setOnClickListener(new HistorySettingClickListener(this));

		deleteAllButton = findViewById(R.id.delete_all);
		clearAllButton.setOnClickListener(new ClearAllClickListener(this));

		backButton.setOnClickListener(new HistoryBackClickListener(this));

		adLayout = findViewById(R.id.adLinearLayout);
	}

	/**
	 * Parses the colon-separated "enabled_notification_listeners" setting; any component from this
	 * package counts as enabled.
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

	/**
	 * Animates alpha from 0 to 1 over duration ms, so the view becomes fully transparent as the
	 * animation starts.
	 */
	public final void fadeIn(final ImageView view, int duration) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha",
				0f, 1f).setDuration(duration);
		anim.start();
	}

	/**
	 * X and Y scale run together from 0 to 1, so the view grows from its pivot point.
	 */
	public final void animateScaleIn(final ImageView imageView, int duration) {
		ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY",
				0, 1);
		scaleYAnim.setDuration(duration);
		ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX",
				0, 1);
		scaleXAnim.setDuration(duration);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(scaleXAnim).with(scaleYAnim);

		animatorSet.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows are cleared and the adapter notified before branching, so stale rows disappear even
		// when access is off.
		notifications.clear();
		adapter.notifyDataSetChanged();
		if (!isNotificationListenerEnabled()) {
			greatStateLayout.setVisibility(View.VISIBLE);
			listViewLayout.setVisibility(View.GONE);
			greatStateText.setVisibility(View.VISIBLE);
			greatStateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
		} else {
			// Copies references in order into this activity's own ArrayList. Removing rows here
			// does not change the monitor's list.
			ArrayList<HistoryBean> monitorList = NotificationMonitor.notificationList;
			for (int i = 0; i < monitorList.size(); i++) {
				notifications.add(i, monitorList.get(i));
			}
			// Listener access is on, but nothing has been captured yet.
			if (notifications.size() == 0) {
				greatStateLayout.setVisibility(View.VISIBLE);
				listViewLayout.setVisibility(View.GONE);
				greatStateText.setVisibility(View.VISIBLE);
				greatStateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
			} else {
				adapter.notifyDataSetChanged();
				greatStateLayout.setVisibility(View.GONE);
				listViewLayout.setVisibility(View.VISIBLE);
				clearAllButton.setVisibility(View.VISIBLE);
				noNotificationImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(notificationReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openNotification(position);
	}

	/**
	 * A position at or past the end means the list and the screen are out of step. In that case
	 * the list is reset, the empty panel is shown and position -1 is broadcast, so a tap at index
	 * 3 of a 3-item list resets. Otherwise the row's PendingIntent, if any, is sent and the row is
	 * queued for removal. A canceled PendingIntent still removes the row.
	 */
	public final void openNotification(int position) {
		if (notifications.size() <= position) {
			notifications.clear();
			greatStateLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			greatStateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
			Intent i = new Intent();
			i.setAction("notification.delete");
			i.putExtra("position", -1);
			sendBroadcast(i);
			return;
		}
		HistoryBean notification = notifications.get(position);
		try {

			PendingIntent pendingIntent = notification.pendingIntent;
			if (pendingIntent != null) {
				pendingIntent.send();
			}
			// runOnUiThread runs the task at once when already on the UI thread, otherwise it
			// posts it.
			removeOnUiThread(position);
		} catch (PendingIntent.CanceledException e) {
			removeOnUiThread(position);
			return;
		}

	}

	/**
	 * Removes the row, switches between the empty panel and the clear-all button, refreshes the
	 * adapter and broadcasts the removed index. With 2 items, deleting index 1 leaves one row,
	 * hides the panel and broadcasts 1. Deleting index 0 next empties the list, shows the panel
	 * and hides clear-all.
	 */
	public final void deleteNotification(int position) {
		if (notifications.size() <= position) {
			notifications.clear();
			greatStateLayout.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			greatStateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
			Intent i = new Intent();
			i.setAction("notification.delete");
			i.putExtra("position", -1);
			sendBroadcast(i);
			return;
		}
		notifications.remove(position);

		if (notifications.size() == 0) {
			greatStateLayout.setVisibility(View.VISIBLE);
			clearAllButton.setVisibility(View.GONE);

			greatStateText.setText(getResources().getText(R.string.mnmn_notification_great_state));
		} else {
			greatStateLayout.setVisibility(View.GONE);
			clearAllButton.setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
		Intent i = new Intent();
		i.setAction("notification.delete");
		i.putExtra("position", position);
		sendBroadcast(i);
	}

	public Handler handler = new HistoryHandler(this);

	/**
	 * RemoveItemTask receives the position captured now, so the index refers to the list as it is
	 * at this moment.
	 */
	public final void removeOnUiThread(int position) {
		Runnable removeTask = new RemoveItemTask(this, position);
		runOnUiThread(removeTask);
	}

	/**
	 * Reads notifications directly. getItem returns null and getItemId returns 0, so callers must
	 * work from positions.
	 */
	public class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return notifications.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			HistoryBean notification = notifications.get(position);
			// Newly inflated rows store their child views in a ViewHolder tag, so recycled rows
			// skip the findViewById lookups.
			if (convertView == null) {
				convertView = View.inflate(HistoryActivity.this, R.layout.mnmn_history_listview_item, null);
				DeleteItemView deleteItemView = convertView.findViewById(R.id.deleteItemView);
				TextView dataText = convertView.findViewById(R.id.tv_data);
				TextView titleText = convertView.findViewById(R.id.tv_title);
				TextView contentText = convertView.findViewById(R.id.tv_content);
				ImageView image = convertView.findViewById(R.id.ima);
				holder = new ViewHolder();
				holder.dataText = dataText;
				holder.titleText = titleText;
				holder.contentText = contentText;
				holder.image = image;
				holder.deleteItemView = deleteItemView;
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			holder.titleText.setText(notification.title);
			// Formats postTime in milliseconds as 24-hour "HH:mm" in the default time zone, such
			// as 14:05, and drops the date.
			SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
			String date = dateFormat.format(new Date(notification.postTime));
			holder.dataText.setText(date);
			holder.contentText.setText(notification.content);
			holder.image.setImageDrawable(notification.drawable);
			// A fresh listener is bound on every call with the current position, so a recycled row
			// reports the position it now shows.
			holder.deleteItemView.setOnItemViewTouchListener(new HistoryItemTouchListener(HistoryActivity.this, position));

			return convertView;
		}
	}

	/**
	 * Caches one row's views, and lives in that row's tag.
	 */
	private class ViewHolder {
		public TextView titleText;
		public TextView dataText;
		public TextView contentText;
		public ImageView image;
		public DeleteItemView deleteItemView;
	}
}
