/*
 * Wires the settings screen: a toolbar whose back arrow finishes, a switch that mirrors
 * ChargerHelper's stored flag and writes every change back at once, and a row that opens
 * AboutUsActivity.
 */
package nox.clean.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.AboutUsActivity;
import nox.clean.activity.core.BaseActivity;

import unnamed.ChargerHelper;

/**
 * Settings opened from the drawer: the charging screen switch and the About page.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(R.string.navigation_setting);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        CompoundButton charger = findViewById(R.id.setting_charger_switch);
        // The state is set before the listener is attached, so showing the stored value does not
        // write it straight back.
        charger.setChecked(ChargerHelper.isEnabled());
        charger.setOnCheckedChangeListener((button, checked) -> ChargerHelper.setEnabled(checked));
        findViewById(R.id.setting_about_layout).setOnClickListener(
                v -> startActivity(new Intent(this, AboutUsActivity.class)));
    }
}
