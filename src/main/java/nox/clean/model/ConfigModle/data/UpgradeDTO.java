/*
 * Serializable so that UpgradeActivity.start can pass it whole as an intent extra.
 */
package nox.clean.model.ConfigModle.data;

import java.io.Serializable;

/**
 * The upgrade config stored as JSON under "config_upgrade": the newest version and its texts and
 * links, and the intervals (minutes) and daily limit of the upgrade check and notice.
 */
public class UpgradeDTO implements Serializable {
    public int version_code;
    public String activity_title;
    public String activity_message;
    /**
     * UpgradeActivity prefers this link over download_url when both are set.
     */
    public String gp_link;
    public String download_url;
    public int service_request_time;
    public int service_notic_time;
    public int notic_day_max_time;
}
