/*
 * Shows a LockerView as its whole content; BaseActivity lets it appear over the lock screen, and
 * Cleaner opens it on screen off.
 */
package nox.adcore.outside.aio.activity;

import android.os.Bundle;

import nox.adcore.outside.aio.view.ChargerView.LockerView;

/** The charging screen: the locker's pager, shown over the lock screen. */
public class LockerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LockerView(this));
    }
}
