/*
 * Lists apps flagged by a scan, given as package names, and lets the user ignore or uninstall the
 * ones selected in the adapter. It reports result 10 back to the launching fragment when the list
 * is left unchanged. type, taken from the "id" extra and also used as the request code, picks the
 * subtitle and the ignore-list preference key. Only type 2 opens a detail screen per app. When
 * that screen returns result 100, the stored ResultCallback, created for the clicked position,
 * refreshes the list.
 */
package nox.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nox.clean.activity.core.BaseActivity;
import nox.clean.model.manager.bean.AppInfo;

import unnamed.AppListAdapter;
import unnamed.AppManager;
import unnamed.DebugLog;
import unnamed.DotReporter;
import unnamed.PrefsStore;
import unnamed.VirusCompleteBackListener;
import unnamed.VirusItemResultCallback;

public class VirusCompleteActivity
        extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    public Toolbar toolbar;

    public RelativeLayout ignoreLayout;
    public RelativeLayout uninstallLayout;
    public TextView subtitleText;
    public ListView listView;

    public AppListAdapter adapter;
    public List<AppInfo> apps;

    public int type;
    public int startListSize;

    public ResultCallback callback;

    public String pageName;

    /**
     * appList must actually be an ArrayList, or the cast throws ClassCastException; type doubles
     * as the request code, so the fragment gets it back as requestCode.
     */
    public static void launchForResult(Fragment fragment, Activity activity, List<String> appList, int type) {
        Intent intent = new Intent(activity, VirusCompleteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", type);
        bundle.putStringArrayList("packages", (ArrayList<String>) appList);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_result);

        Intent intent = getIntent();
        // A missing extra falls back to type 2.
        type = intent.getIntExtra("id", 2);

        List<String> packageList = intent.getStringArrayListExtra("packages");
        apps = AppManager.getAppInfoList(this, packageList);
        pageName = VirusCompleteActivity.class.getName();

        // setupToolbar reads apps for its count, and bindViews assigns the views that setupAdapter
        // fills, so these calls must stay in this order after apps is loaded.
        setupToolbar();
        bindViews();
        setupAdapter();
    }

    public final void setupAdapter() {
        // Any other type leaves the subtitle as it is in the layout.
        if (type == 2) {
            subtitleText.setText(getString(R.string.delete_app_title));
        } else if (type == 1) {
            subtitleText.setText(getString(R.string.delete_app_suspicious));
        }
        adapter = new AppListAdapter(this, apps);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public final void setupToolbar() {
        // A null list counts as 0; the count is kept so logResultCount can compare it with the
        // final size.
        startListSize = apps == null ? 0 : apps.size();
        String title = getString(R.string.result_perimission_num) + "(" + startListSize + ")";

        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new VirusCompleteBackListener(this));
    }

    public final void bindViews() {
        ignoreLayout = findViewById(R.id.virus_ignore_layout);
        uninstallLayout = findViewById(R.id.virus_uninstall_layout);

        subtitleText = findViewById(R.id.virus_list_subtitle_text);

        listView = findViewById(R.id.virus_list_view);

        ignoreLayout.setOnClickListener(this);
        uninstallLayout.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug("demo", "onActivityResult:" + requestCode + "  " + resultCode + "   ");
        // 100 is the result VirusItemActivity sets after ignore or uninstall. callback is assigned
        // in onItemClick just after the launch; a screen re-created since then has none.
        if (resultCode == 100 && callback != null) {
            callback.onRefresh();
        }
    }

    /**
     * Sets result 10 only when the list still has its starting size and is non-empty: starting
     * with 3 apps and ending with 3 sets it, while ending with 2 or starting with 0 leaves the
     * default result.
     */
    public final void logResultCount() {
        int num = apps == null ? 0 : apps.size();
        DebugLog.info("demo", "num：" + num);
        DebugLog.info("demo", "startListSize：" + startListSize);
        if (startListSize == num && num != 0) {
            setResult(10);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super so the result is set before the activity finishes.
        logResultCount();
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only type 2 items open a detail screen; the callback is created after the launch and
        // keeps the clicked position for the later refresh.
        if (type == 2) {
            AppInfo appInfo = apps.get(position);
            VirusItemActivity.launchForResult(this, appInfo.getPackageName(), 2);
            callback = new VirusItemResultCallback(this, position);
        }
    }

    /**
     * The screen closes once the last app is removed.
     */
    public final void removeAt(final int i) {
        apps.remove(i);
        adapter.notifyDataSetChanged();
        if (apps.size() == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.virus_ignore_layout:
                DotReporter.getInstance().report(this, pageName, "VIRUS_RESULT_IGNORE_BUTTON_CLICK");
                if (type == 2) {
                    // saveIgnoreList removes the selected apps from the list, so logResultCount
                    // below sees a smaller size. With 3 apps and 1 selected it finds 2 and sets no
                    // result; with none selected the size stays 3 and result 10 is set.
                    saveIgnoreList("SP_DANGER_APP_IGNORE_LIST");
                } else if (type == 1) {
                    saveIgnoreList("SP_VIRUS_APP_IGNORE_LIST");
                }
                logResultCount();
                finish();
                break;
            case R.id.virus_uninstall_layout:
                DotReporter.getInstance().report(this, pageName, "VIRUS_RESULT_UNINSTALL_BUTTON_CLICK");
                uninstallSelected();
                break;
            default:
                break;
        }
    }

    public final void saveIgnoreList(String appFlag) {
        // The adapter's selection is read directly; an empty or null selection returns without
        // touching the list or preferences.
        HashSet<String> packages = adapter.selectedPackages;
        if (packages == null || packages.size() == 0) {
            return;
        }
        String log = "";
        for (String p : packages) {
            if (!TextUtils.isEmpty(p)) {
                // Empty package names are logged but not removed from the list, though addAll
                // below still stores them.
                removeByPackage(p);
                log = "忽略 列表：" + p;
            } else {
                log = "忽略 列表：" + "null";
            }
            DebugLog.info("demo", log);
        }
        // The selected packages are merged into the stored set under this type's key, so apps
        // ignored earlier are kept.
        Set<String> sets = PrefsStore.getStringSet(this, appFlag);
        sets.addAll(packages);
        PrefsStore.putStringSet(this, appFlag, sets);
    }

    public final void uninstallSelected() {
        HashSet<String> packages = adapter.selectedPackages;
        if (packages == null || packages.size() == 0) {
            return;
        }
        for (String pkg : packages) {
            if (!TextUtils.isEmpty(pkg)) {
                AppManager.uninstall(this, pkg);
            }
        }
        // Finishes only when something was selected; with no selection the early return keeps the
        // screen open.
        finish();
    }

    public final void removeByPackage(String pkg) {
        // The iterator's remove avoids ConcurrentModificationException, and every app with a
        // matching package is removed, not just the first.
        Iterator<AppInfo> iterator = apps.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfo = iterator.next();
            if (!TextUtils.isEmpty(appInfo.getPackageName())) {
                if (appInfo.getPackageName().equals(pkg)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Static accessors that expose this activity's page name, result check and row removal to
     * other classes.
     */
    public static String getPageName(VirusCompleteActivity activity) {
        return activity.pageName;
    }

    public static void logResultCountOf(VirusCompleteActivity activity) {
        activity.logResultCount();
    }

    public static void removeAppAt(VirusCompleteActivity activity, int i) {
        activity.removeAt(i);
    }

    /**
     * Implemented by the object that onItemClick creates; onRefresh is called from
     * onActivityResult when the detail screen returns 100.
     */
    public interface ResultCallback {
        void onRefresh();
    }
}
