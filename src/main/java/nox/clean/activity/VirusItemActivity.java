/*
 * Shows one app's icon, name, version and permission list, and lets the user add the app to the
 * danger ignore list or uninstall it. Either button sets result 100 and finishes, which the list
 * screen that started this one for result takes as the signal to refresh. The back button leaves
 * without that result.
 */
package nox.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.List;
import java.util.Set;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;
import nox.clean.model.manager.bean.AppInfo;

import unnamed.AppManager;
import unnamed.DotReporter;
import unnamed.PrefsStore;
import unnamed.PermissionListAdapter;
import unnamed.VirusItemBackListener;

public class VirusItemActivity
        extends BaseActivity
        implements View.OnClickListener {

    public Toolbar toolbar;

    public TextView nameText;
    public TextView numText;
    public ImageView iconView;
    public RelativeLayout ignoreLayout;
    public RelativeLayout uninstallLayout;
    public ListView permissionListView;

    public PermissionListAdapter permissionAdapter;

    public String packageName;
    public AppInfo appInfo;

    public int type;

    public String pageName;

    /**
     * type is sent both as the "id" extra and as the request code.
     */
    public static void launchForResult(Activity activity, String pkg, int type) {
        Intent intent = new Intent(activity, VirusItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", type);
        bundle.putString("package", pkg);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_item);

        Intent intent = getIntent();
        type = intent.getIntExtra("id", 2);
        packageName = intent.getStringExtra("package");
        // bindAppInfo dereferences appInfo without a check, so this lookup is expected to return
        // an app for the given package.
        appInfo = AppManager.getAppInfo(this, packageName, true);
        pageName = VirusItemActivity.class.getName();

        setupToolbar();
        bindViews();
        bindAppInfo();
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(getString(R.string.permission_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new VirusItemBackListener(this));
    }

    public final void bindViews() {
        nameText = findViewById(R.id.virus_item_app_name);
        numText = findViewById(R.id.virus_item_app_num);
        iconView = findViewById(R.id.virus_item_app_icon);

        ignoreLayout = findViewById(R.id.virus_item_ignore_layout);
        uninstallLayout = findViewById(R.id.virus_item_uninstall_layout);

        permissionListView = findViewById(R.id.virus_item_list_view);

        ignoreLayout.setOnClickListener(this);
        uninstallLayout.setOnClickListener(this);
    }

    public final void bindAppInfo() {
        Drawable appIcon = appInfo.getAppIcon();
        String appName = appInfo.getAppName();
        String versionName = appInfo.getVersionName();
        int versionCode = appInfo.getVersionCode();
        List<String> permissionRecords = appInfo.getPermissionList();

        if (appIcon != null) {
            iconView.setImageDrawable(appIcon);
        }
        // Falls back to the package name when the app name is empty.
        if (!TextUtils.isEmpty(appName)) {
            nameText.setText(appName);
        } else {
            nameText.setText(packageName);
        }
        // Without a version name, the version code is shown instead, e.g. 42 becomes "42".
        if (!TextUtils.isEmpty(versionName)) {
            numText.setText(versionName);
        } else {
            numText.setText(versionCode + "");
        }

        // With no permissions, the list view is left without an adapter and shows nothing.
        if (permissionRecords != null && permissionRecords.size() != 0) {
            permissionAdapter = new PermissionListAdapter(this, permissionRecords);
            permissionListView.setAdapter(permissionAdapter);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With one or fewer tracked activities, the main screen is started so back does not close
        // the app outright.
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.virus_item_ignore_layout:
                DotReporter.getInstance().report(this, pageName, "VIRUS_ITEM_IGNORE_BUTTON_CLICK");
                // Always the danger list key, whatever type this screen was started with.
                addToIgnoreList("SP_DANGER_APP_IGNORE_LIST");
                break;
            case R.id.virus_item_uninstall_layout:
                DotReporter.getInstance().report(this, pageName, "VIRUS_ITEM_UNINSTALL_BUTTON_CLICK");
                uninstallApp();
                break;
            default:
                // Returns for other views so they neither set the result nor finish.
                return;
        }
        // The result must be set before finish for the caller to receive it.
        setUpdatedResult();
        finish();
    }

    public final void addToIgnoreList(String appFlag) {
        // The stored set is read, extended with this package and written back; a package already
        // present leaves it unchanged.
        Set<String> packages = PrefsStore.getStringSet(this, appFlag);
        packages.add(packageName);
        PrefsStore.putStringSet(this, appFlag, packages);
    }

    public final void setUpdatedResult() {
        // 100 is the value VirusCompleteActivity checks in onActivityResult.
        this.setResult(100);
    }

    public final void uninstallApp() {
        AppManager.uninstall(this, packageName);
    }

    public static String getPageName(VirusItemActivity activity) {
        return activity.pageName;
    }
}
