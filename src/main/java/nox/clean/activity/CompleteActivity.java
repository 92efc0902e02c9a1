/*
 * Shared end screen. start puts type, title and desc into the intent, and onCreate shows the title
 * and desc. Both the toolbar arrow and the system back key go through onBackPressed, which opens
 * the main screen and closes this one.
 */
package nox.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;

/**
 * The result screen every tool ends on (type 2 battery saver, 3 phone boost, 4 CPU cooler, and
 * the junk flow's): shows the title and text it is given; back returns to the main screen.
 */
public class CompleteActivity extends BaseActivity {
    public static void start(Activity activity, int type, String title, String desc) {
        Intent intent = new Intent(activity, CompleteActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("desc", desc);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        Toolbar toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(toolbar);
        // Routed through onBackPressed, so the arrow and the back key act the same way.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.complete_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.complete_desc)).setText(getIntent().getStringExtra("desc"));
    }

    @Override
    public void onBackPressed() {
        // Opens the main screen through MainCoreActivity.startMain instead of returning to
        // whatever activity is below.
        MainCoreActivity.startMain(this);
        finish();
    }
}
