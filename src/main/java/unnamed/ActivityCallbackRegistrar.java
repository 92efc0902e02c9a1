/*
 * Single-method contract for registering Application activity lifecycle callbacks.
 */
package unnamed;

import android.app.Application;

public interface ActivityCallbackRegistrar {
  void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks);
}
