/*
 * Shows an upgrade offer from the UpgradeDTO passed in the intent and acts on it in one tap. start
 * serializes the DTO into the "upgrade" extra, and onCreate reads it back and fills the texts.
 * upgrade then picks the first route that has a value and finishes the screen whichever route was
 * taken.
 */
package nox.clean.core.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;
import nox.clean.core.service.DownloadService;
import nox.clean.model.ConfigModle.data.UpgradeDTO;

/**
 * Offers a newer version from the stored upgrade config: its store link, else its download URL
 * (through DownloadService), else the app's store page.
 */
public class UpgradeActivity extends BaseActivity {
    /**
     * Set in onCreate from the "upgrade" extra, which start is the method that puts there.
     */
    public UpgradeDTO upgradeDTO;

    public static void start(Context context, UpgradeDTO upgradeDTO) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra("upgrade", upgradeDTO);
        // Needed because start may be called with a context that is not an activity, such as a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        upgradeDTO = (UpgradeDTO) getIntent().getSerializableExtra("upgrade");
        ((TextView) findViewById(R.id.upgrade_title)).setText(upgradeDTO.activity_title);
        ((TextView) findViewById(R.id.upgrade_message)).setText(upgradeDTO.activity_message);
        findViewById(R.id.upgrade_btn).setOnClickListener(v -> upgrade());
    }

    public final void upgrade() {
        // Order of preference: the store link, then a background download through DownloadService,
        // then this package's store page. An empty string counts as missing, the same as null.
        if (!TextUtils.isEmpty(upgradeDTO.gp_link)) {
            openLink(upgradeDTO.gp_link);
        } else if (!TextUtils.isEmpty(upgradeDTO.download_url)) {
            startService(new Intent(this, DownloadService.class).putExtra("url", upgradeDTO.download_url));
        } else {
            openLink("market://details?id=" + getPackageName());
        }
        finish();
    }

    public final void openLink(String link) {
        try {
            // When no app handles the link, the fallback opens this same package's store page as a
            // web address in a browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
