/*
 * Adds nothing to BatteryAppAdapter: the rows and their binding are inherited, given the context
 * and the process list.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** The CPU cooler's list of running apps: icon and name rows. */
public class ProcessListAdapter extends BatteryAppAdapter {
    public ProcessListAdapter(Context context, List<AppProcessInfo> processes) {
        super(context, processes);
    }
}
