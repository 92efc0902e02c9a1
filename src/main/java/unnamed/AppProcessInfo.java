package unnamed;

import nox.clean.model.manager.bean.AppInfo;

/** A running app process the CPU cooler scan found (packageName, name, icon). */
public class AppProcessInfo extends AppInfo {
}
