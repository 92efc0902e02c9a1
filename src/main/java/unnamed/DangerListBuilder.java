/*
 * Builds the rows in one stateless pass in which each section either adds rows or is skipped, so
 * an optimized device with nothing found yields an empty list. Each DangerListItem starts with a
 * type string that tells rows apart. The other five arguments carry texts and an icon, with null
 * where a row has none.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nox.clean.model.manager.bean.DangerListItem;

/**
 * Builds the scan result rows: real-time protection while the device is not optimized, one row
 * per virus app (name, package, install date, icon), then the permission, memory, clipboard and
 * browser rows when their counts are above zero.
 */
public class DangerListBuilder {

    public static List<DangerListItem> build(Context context, List<String> virusApps, List<String> dangerApps,
                                             int clipCount, int browserCount, int memorySize) {
        List<DangerListItem> items = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // The protection row leads the list and carries only its type tag.
        if (!ScanStateHelper.isOptimized(context)) {
            items.add(new DangerListItem("real_protect", null, null, null, null, null));
        }
        // A null virus list is treated as none found.
        if (virusApps != null) {
            for (String pkg : virusApps) {
                // Flag 0 requests no extra package data. The label, install time and icon all come
                // from the returned ApplicationInfo.
                try {
                    PackageInfo info = pm.getPackageInfo(pkg, 0);
                    items.add(new DangerListItem("virus_item", info.applicationInfo.loadLabel(pm).toString(), pkg, null,
                            DateFormat.getDateFormat(context).format(new Date(info.firstInstallTime)),
                            info.applicationInfo.loadIcon(pm)));
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that is no longer installed still gets a row, with the package
                    // name as its title, an empty date and no icon.
                    items.add(new DangerListItem("virus_item", pkg, pkg, null, "", null));
                }
            }
        }
        // The permission row shows how many risky apps there are and borrows the first one's icon;
        // with three apps its value is "3".
        if (dangerApps != null && dangerApps.size() > 0) {
            items.add(new DangerListItem("permission", context.getString(R.string.result_perimission_num), null,
                    context.getString(R.string.result_permission_desc), dangerApps.size() + "",
                    AppManager.getAppInfo(context, dangerApps.get(0), false).getAppIcon()));
        }
        // memorySize is in kilobytes and goes through format(int), so 2048 shows as "2.0 MB".
        if (memorySize > 0) {
            items.add(new DangerListItem("memory", context.getString(R.string.result_dialog_memory_title), null,
                    context.getString(R.string.result_garbage_desc), FileSizeFormatter.format(memorySize),
                    ContextCompat.getDrawable(context, R.drawable.memory_illustration)));
        }
        // Clipboard and browser counts become plain number strings; a count of zero or less leaves
        // its row out.
        if (clipCount > 0) {
            items.add(new DangerListItem("clip", context.getString(R.string.result_clipboard_num), null,
                    context.getString(R.string.result_clipboard_desc), clipCount + "",
                    ContextCompat.getDrawable(context, R.drawable.clip_illustration)));
        }
        if (browserCount > 0) {
            items.add(new DangerListItem("browser", context.getString(R.string.result_browsing_num), null,
                    context.getString(R.string.result_browsing_desc), browserCount + "",
                    ContextCompat.getDrawable(context, R.drawable.browser_illustration)));
        }
        return items;
    }
}
