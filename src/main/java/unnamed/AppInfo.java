package unnamed;

/** A running app the battery saver scan found (packageName, name, icon). */
public class AppInfo extends nox.clean.model.manager.bean.AppInfo {
}
