/*
 * Stateless singleton whose setup reads the app's label and writes it into the guide screen's
 * request text.
 */
package unnamed;

import android.widget.TextView;

import com.android.notificationlibrary.GuidActivity;
import com.android.notificationlibrary.R;

/** Fills the guide screen's request text with the app's name. */
public final class GuideHelper {
    private static final GuideHelper INSTANCE = new GuideHelper();

    public static GuideHelper getInstance() {
        return INSTANCE;
    }

    public void setup(GuidActivity activity) {
        // The label comes from the package manager, so it is the installed app's localized name,
        // and the string resource formats it in.
        CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        ((TextView) activity.findViewById(R.id.guide_text)).setText(activity.getString(R.string.mnmn_guide_text, label));
    }
}
