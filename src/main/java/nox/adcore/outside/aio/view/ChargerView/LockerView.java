package nox.adcore.outside.aio.view.ChargerView;

import android.app.Activity;
import android.content.Context;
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
 * page 1; swiping to page 0 closes the host activity (LockerPageChangeListener).
 */
public class LockerView extends ViewPager {
    public final WindowFragmentManager windowFragmentManager;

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
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = position == 1 ? levelView() : new View(getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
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
        return text;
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
