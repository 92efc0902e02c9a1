/*
 * A two-page ViewPager that shows the charging level. The adapter builds page 1 as a centred
 * TextView with the current capacity and page 0 as an empty View. The constructor selects page 1,
 * so the user swipes back to dismiss. levelText points at the last built level page, and a battery
 * receiver that is active while the view is attached keeps it updated. The context must be an
 * Activity, because the constructor casts it.
 */
package nox.adcore.outside.aio.view.ChargerView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.boost.clean.cleaner.mi.cpu.R;

import unnamed.LockerPageChangeListener;

/**
 * The charging locker: a pager of an empty page 0 and page 1 with the battery level. It opens on
 * page 1; swiping to page 0 closes the host activity (LockerPageChangeListener). While it is
 * attached, the level follows the battery broadcasts.
 */
public class LockerView extends ViewPager {
    /**
     * Gives the page change listener access to the host activity.
     */
    public final WindowFragmentManager windowFragmentManager;
    public TextView levelText;
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (levelText != null) {
                // Scaled to a percent with integer division: e.g. level 45 of scale 200 gives 22;
                // missing extras give 0 of 100.
                levelText.setText(context.getString(R.string.charger_level, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                        * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)));
            }
        }
    };

    public LockerView(Context context) {
        super(context);
        windowFragmentManager = new WindowFragmentManager((Activity) context);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys, because instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Page 1 is rebuilt each time the pager instantiates it, and the rebuild replaces
                // levelText.
                View page = position == 1 ? levelView() : new View(getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Selected before the listener is added, so this first move does not reach it.
        setCurrentItem(1);
        addOnPageChangeListener(new LockerPageChangeListener(this));
    }

    public TextView levelView() {
        BatteryManager battery = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(32);
        text.setText(getContext().getString(R.string.charger_level,
                battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
        levelText = text;
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level at once.
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paired with the registration in onAttachedToWindow, one per attach.
        getContext().unregisterReceiver(batteryReceiver);
        super.onDetachedFromWindow();
    }

    public WindowFragmentManager getWindowFragmentManager() {
        return windowFragmentManager;
    }

    /** Knows the activity that hosts the locker. */
    public static class WindowFragmentManager {
        public final Activity hostActivity;

        public WindowFragmentManager(Activity hostActivity) {
            this.hostActivity = hostActivity;
        }

        public Activity getHostActivity() {
            return hostActivity;
        }
    }
}
