/*
 * Every method is abstract, so an implementer must handle all three reports; RiskScanner.start
 * calls each one once per scan.
 */
package unnamed;

import java.util.List;

/**
 * What RiskScanner reports: the virus apps, the apps holding dangerous permissions with the
 * browser count, and the memory in use (KB).
 */
public interface ScanResultListener {
    void onProblemsFound(List<String> problemList);

    void onThreatCountFound(int threatCount);

    void onThreatAppsFound(List<String> threatApps, int privacyCount);
}
