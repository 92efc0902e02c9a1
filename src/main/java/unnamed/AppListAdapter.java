/*
 * Check-box app list. The constructor marks every package as selected, and getView draws each
 * row's box from selectedPackages. Each box writes its changes back into the set, and callers read
 * the set to act on the chosen apps.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.HashSet;
import java.util.List;

import nox.clean.model.manager.bean.AppInfo;

/**
 * App rows with icon, name and a check box. Every app starts selected; selectedPackages follows
 * the boxes.
 */
public class AppListAdapter extends BatteryAppAdapter {
    /**
     * Keyed by package name, so two rows for the same package share one checked state.
     */
    public HashSet<String> selectedPackages = new HashSet<>();

    public AppListAdapter(Context context, List<AppInfo> apps) {
        super(context, apps);
        for (AppInfo app : apps) {
            selectedPackages.add(app.getPackageName());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_virus_app, parent, false);
        final AppInfo app = apps.get(position);
        ((ImageView) view.findViewById(R.id.app_list_icon)).setImageDrawable(app.getAppIcon());
        ((TextView) view.findViewById(R.id.app_list_name)).setText(app.getAppName());
        CheckBox check = view.findViewById(R.id.app_list_check);
        // The old listener must be removed before setChecked. A recycled row's listener still
        // belongs to another app and would add or remove that app's package.
        check.setOnCheckedChangeListener(null);
        check.setChecked(selectedPackages.contains(app.getPackageName()));
        check.setOnCheckedChangeListener((box, checked) -> {
            if (checked) {
                selectedPackages.add(app.getPackageName());
            } else {
                selectedPackages.remove(app.getPackageName());
            }
        });
        return view;
    }
}
