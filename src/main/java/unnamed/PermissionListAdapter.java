/*
 * Turns permission names into readable labels for a one-line list; the labels are computed once,
 * when the adapter is made.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions an app requests, one row each, by their system label where it has one.
 */
public class PermissionListAdapter extends ArrayAdapter<String> {

    public PermissionListAdapter(Context context, List<String> permissions) {
        super(context, android.R.layout.simple_list_item_1, labels(context, permissions));
    }

    /**
     * The labels keep the input order, one per permission, duplicates included.
     */
    public static List<String> labels(Context context, List<String> permissions) {
        PackageManager pm = context.getPackageManager();
        List<String> labels = new ArrayList<>();
        for (String permission : permissions) {
            try {
                labels.add(pm.getPermissionInfo(permission, 0).loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                // A permission the system does not define has no label, so its raw name is shown.
                labels.add(permission);
            }
        }
        return labels;
    }
}
