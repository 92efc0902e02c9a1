/*
 * Each check call fetches a JSON config and keeps its text in preferences. One shared instance,
 * created on first use, serves as its own response callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.boost.clean.cleaner.mi.cpu.R;
import com.google.gson.JsonObject;

/**
 * Fetches the upgrade config (UpgradeDTO JSON) and stores it as "config_upgrade". The address is
 * a setting: preference "upgrade_config_url", else the string resource of that name. A failed
 * fetch leaves the stored config as it was.
 */
public class UpdateChecker implements ResponseCallback<JsonObject> {
    public static UpdateChecker instance;
    public final Context context;

    public UpdateChecker(Context context) {
        // Keeps the application context, so the long-lived singleton holds no screen.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls can't build two instances; only the first caller's context
     * is ever used.
     */
    public static synchronized UpdateChecker getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateChecker(context);
        }
        return instance;
    }

    public void check() {
        String url = PrefsStore.getString(context, "upgrade_config_url");
        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.upgrade_config_url);
        }
        HttpClientManager.getInstance().request(url, null, this);
    }

    @Override
    public boolean isCallbackOnMainThread() {
        // Asks for callbacks off the main thread; onSuccess touches no views and only writes a
        // preference.
        return false;
    }

    @Override
    public Class<JsonObject> getResponseClass() {
        return JsonObject.class;
    }

    @Override
    public void onSuccess(JsonObject result) {
        // A null body is ignored, so the last stored config stays in place.
        if (result != null) {
            PrefsStore.putString(context, "config_upgrade", result.toString());
        }
    }

    @Override
    public void onFailure(int code, String message, Exception exc) {
        DebugLog.debug("UpdateChecker", "upgrade config not fetched: " + code + " " + message);
    }
}
