/*
 * Read-only list adapter over scanned apps. The list is held as given, not copied, so changes made
 * to it show once notifyDataSetChanged is called. The row id is simply the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.List;

import nox.clean.model.manager.bean.AppInfo;

/** Icon and name of each app a scan found (battery saver grid; ProcessListAdapter's rows). */
public class BatteryAppAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Wildcard type, so lists of any AppInfo subclass can be passed in. Rows read only the name
     * and icon.
     */
    public final List<? extends AppInfo> apps;

    public BatteryAppAdapter(Context context, List<? extends AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and then reused. Each call resets both icon and name, so a
        // recycled row never shows the previous app.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_scanned_app, parent, false);
        }
        AppInfo app = apps.get(position);
        ((ImageView) convertView.findViewById(R.id.app_icon)).setImageDrawable(app.getAppIcon());
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.getAppName());
        return convertView;
    }
}
