/*
 * Shows the scan result screen by placing a fragment into the frame container. On back it removes
 * the scan fragments before leaving, and returns to the main screen when no other activity of the
 * app is open.
 */
package nox.clean.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.MainCoreActivity;
import nox.clean.activity.core.ScanResultCoreActivity;
import nox.clean.activity.fragment.ScanMainFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ScanCompleteActivity extends ScanResultCoreActivity {

    @Override
    public void bindViews() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment mainFragment = new ScanMainFragment();
        Bundle args = new Bundle();
        // The fromBackground flag inherited from the base class is handed to the fragment as its
        // "background" argument.
        args.putBoolean("background", fromBackground);
        mainFragment.setArguments(args);
        transaction.add(R.id.frame, mainFragment, "scan_main");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment mainFragment = manager.findFragmentByTag("scan_main");
        Fragment resultFragment = manager.findFragmentByTag("scan_result");
        Fragment animFragment = manager.findFragmentByTag("scan_anim");
        // Each tag is removed only if a fragment with that tag is attached; all removals go into
        // one transaction so they commit together.
        if (mainFragment != null) {
            transaction.remove(mainFragment);
        }
        if (resultFragment != null) {
            transaction.remove(resultFragment);
        }
        if (animFragment != null) {
            transaction.remove(animFragment);
        }
        transaction.commit();
        // With one or fewer tracked activities, the main screen is started before finishing so
        // back does not close the app outright.
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
    }
}
