/*
 * Shows an about screen with the app's version name and two rows that open the privacy policy and
 * the terms of service in an outside viewer. onCreate inflates the layout and then must call
 * findViews before setupContent, because setupContent uses the fields that findViews fills.
 * setupToolbar adds the back arrow. Taps on either row come back to onClick, which picks a URL
 * string resource by view id.
 */
package nox.clean.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;

import unnamed.AboutBackListener;
import unnamed.AppUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    public TextView versionText;
    public RelativeLayout privacyPolicyLayout;
    public RelativeLayout termsLayout;
    public Toolbar toolbar;

    /**
     * Needs findViews to have run first, or versionText and the two layouts are still null here.
     */
    public final void setupContent() {
        String versionName = AppUtils.getVersionName(this);
        versionText.setText(versionName);

        privacyPolicyLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(R.string.setting_about);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AboutBackListener(this));
    }

    public final void findViews() {

        versionText = findViewById(R.id.tv_version_name);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        termsLayout = findViewById(R.id.rl_terms_of_service);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViews();
        setupToolbar();
        setupContent();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Any view id other than the two rows does nothing.
        switch (v.getId()) {
            case R.id.rl_privacy_policy:
                // The URL comes from a string resource, and ACTION_VIEW lets the system choose
                // which app opens it.
                Uri privacyUri = Uri.parse(getApplicationContext().getResources().getString(R.string.privacy_url));
                intent = new Intent(Intent.ACTION_VIEW, privacyUri);
                startActivity(intent);
                break;

            case R.id.rl_terms_of_service:
                Uri termsUri = Uri.parse(getApplicationContext().getResources().getString(R.string.service_url));
                intent = new Intent(Intent.ACTION_VIEW, termsUri);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
