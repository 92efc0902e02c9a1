/*
 * Shows the result of a scan as a list of problem rows and lets the user clean them, ignore them
 * or fix them one by one. newInstance packs the virus and danger package lists and the clip,
 * browser and memory counts into arguments, and initView reads them back. onActivityCreated
 * derives the counts, picks a safe or danger header and builds the adapter rows with
 * DangerListBuilder. Row clicks open screens with request codes 2 to 5, and onActivityResult
 * passes their results to a ScanDialogResultHandler made for the clicked position. Uninstall
 * broadcasts remove matching rows, and once the list is empty the fragment replaces itself with
 * ScanAnimFragment.
 */
package nox.clean.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nox.clean.MyApp;
import nox.clean.activity.ScanCompleteActivity;
import nox.clean.activity.VirusCompleteActivity;
import nox.clean.activity.core.MainCoreActivity;
import nox.clean.core.activity.DialogActivity;
import nox.clean.core.broadcast.UninstallBroadcast;
import nox.clean.model.manager.bean.DangerListItem;

import unnamed.AppManager;
import unnamed.BaseFragment;
import unnamed.CleanStatusHelper;
import unnamed.DangerListBuilder;
import unnamed.DebugLog;
import unnamed.DotReporter;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PrefsStore;
import unnamed.ScanAnimFragment;
import unnamed.ScanDialogResultHandler;
import unnamed.ScanItemEventHandler;
import unnamed.ScanResultAdapter;
import unnamed.ScanStateHelper;

public class ScanResultFragment extends BaseFragment implements AdapterView.OnItemClickListener, UninstallBroadcast.OnUninstallListener {
    public ImageView scanResultBack;
    public ImageView scanResultMore;
    public ImageView scanResultIconImg;
    public TextView scanResultTitleText;
    public TextView scanResultProblemsNum;
    public TextView scanResultProblemsText;
    public RelativeLayout scanDangerTittleLayout;
    public ListView scanResultRecycleView;
    public RelativeLayout scanCleanButton;
    /**
     * Handles the ignore, uninstall and fix taps inside rows; it is given to the adapter in
     * onActivityCreated.
     */
    public ItemEventListener itemCallback = new ScanItemEventHandler(this);
    public ArrayList<String> virusAppList;
    public ArrayList<String> dangerAppList;
    /**
     * Counts come from the arguments; systemItemFlag becomes 1 only when ScanStateHelper reports
     * the device as not optimized, and it then adds one row to the problem count.
     */
    public int virusCount, dangerCount, clipCount, browserCount, memorySize, systemItemFlag;
    /**
     * Shown in the header and passed to ScanAnimFragment; it is computed once in onActivityCreated
     * and is not lowered as rows are removed.
     */
    public int problemCount;
    /**
     * The same list object backs scanResultAdapter, so each removal below is followed by
     * notifyDataSetChanged.
     */
    public List<DangerListItem> resultItems;
    public ScanResultAdapter scanResultAdapter;
    /**
     * Replaced on every row click, so a returning result is applied to the row clicked most
     * recently.
     */
    public DialogResultListener resultCallback;
    /**
     * Page name attached to every DotReporter event sent from this fragment.
     */
    public String pageTag = VirusCompleteActivity.class.getName();

    /**
     * The lists are cast to ArrayList, so callers must pass an ArrayList or null; any other List
     * type throws ClassCastException. The keys must match those read in initView.
     */
    public static ScanResultFragment newInstance(List<String> virusAppList, List<String> dangerAppList, int clipCount, int browserCount, int memorySize) {
        ScanResultFragment scanResultFragment = new ScanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("virusAppList", (ArrayList<String>) virusAppList);
        bundle.putStringArrayList("dangerAppList", (ArrayList<String>) dangerAppList);
        bundle.putInt("clipList", clipCount);
        bundle.putInt("browserList", browserCount);
        bundle.putInt("memorySize", memorySize);
        scanResultFragment.setArguments(bundle);
        return scanResultFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_result_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null here, which holds when the fragment is built by
        // newInstance.
        Bundle args = getArguments();
        virusAppList = args.getStringArrayList("virusAppList");
        dangerAppList = args.getStringArrayList("dangerAppList");
        clipCount = args.getInt("clipList");
        browserCount = args.getInt("browserList");
        memorySize = args.getInt("memorySize");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ScanStateHelper.setResultShowing(getActivity(), true);
        // A null list counts as zero apps.
        virusCount = virusAppList == null ? 0 : virusAppList.size();
        dangerCount = dangerAppList == null ? 0 : dangerAppList.size();
        if (!ScanStateHelper.isOptimized(getActivity())) {
            this.systemItemFlag = 1;
        }
        problemCount = countResultRows();
        // The header depends only on viruses and danger apps, so clip, browser, memory or system
        // rows alone still get the safe background and no problem number.
        if (virusCount == 0 && dangerCount == 0) {
            scanDangerTittleLayout.setBackground(getResources().getDrawable(R.drawable.shape_main_safe_bg));
            scanResultTitleText.setText(getString(R.string.result_state_optimizable));
        } else {
            scanDangerTittleLayout.setBackground(getResources().getDrawable(R.drawable.shape_main_danger_bg));
            scanResultTitleText.setText(getString(R.string.result_state_danger));
            scanResultProblemsNum.setText(problemCount + " ");
            scanResultProblemsText.setText(getString(R.string.message_problems));
        }
        // If the fragment is detached, the method stops here, after the header is set but before
        // any rows or adapter exist.
        if (getActivity() == null) {
            return;
        }
        // Scanning is marked finished before the rows are built.
        ScanStateHelper.setScanning(getActivity(), false);
        resultItems = DangerListBuilder.build(getActivity(), virusAppList, dangerAppList, clipCount, browserCount, memorySize);
        scanResultAdapter = new ScanResultAdapter(getActivity(), resultItems, itemCallback);
        scanResultRecycleView.setAdapter(scanResultAdapter);
        scanResultRecycleView.setOnItemClickListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_result_back:
                if (getActivity() == null) {
                    return;
                }
                DotReporter.getInstance().report(getActivity(), pageTag, "SCAN_RESULT_FRAGMENT_BACK_CLICK");
                // When this is the only live activity, the main screen is started before
                // finishing, so the app still has a screen open.
                if (((MyApp) getActivity().getApplication()).getActivityCount() <= 1) {
                    MainCoreActivity.startMain(getActivity());
                }
                getActivity().finish();
                break;
            case R.id.scan_result_more:
                if (getActivity() == null) {
                    return;
                }
                Intent intentMore = new Intent(getActivity(), ScanCompleteActivity.class);
                getActivity().startActivity(intentMore);
                break;
            case R.id.scan_clean_button:
                // performClean returns early without an activity, but the report and the
                // preference writes below still run.
                performClean();
                DotReporter.getInstance().report(getActivity(), pageTag, "SCAN_RESULT_FRAGMENT_CLEAN_BUTTON_CLICK");
                // All four scan prompt flags are cleared and the current time is stored as the
                // last scan time.
                PrefsStore.putBoolean("problem_need_scan", false);
                PrefsStore.putBoolean("12_hour_no_need_scan", false);
                PrefsStore.putBoolean("never_scan", false);
                PrefsStore.putBoolean("memory_need_scan", false);
                PrefsStore.putLong("scan_system_time", System.currentTimeMillis());
                break;
        }
    }

    // Every virus app counts as a problem of its own; each other category counts once.
    public final int countResultRows() {
        // Example: not optimized, 2 virus apps, 3 danger apps, memory 0, clip 1, browser 0 gives 1
        // + 2 + 1 + 0 + 1 + 0 = 4.
        int count = 0;
        if (systemItemFlag > 0) {
            count++;
        }
        if (virusCount > 0) {
            count += virusCount;
        }
        if (dangerCount > 0) {
            count++;
        }
        if (memorySize > 0) {
            count++;
        }
        if (clipCount > 0) {
            count++;
        }
        if (browserCount > 0) {
            count++;
        }
        return count;
    }

    /**
     * Rows are handled first, then danger apps are stored as ignored, and only then is the device
     * marked cleaned and CleanStatusHelper told.
     */
    public final void performClean() {
        if (getActivity() == null) {
            return;
        }
        handleDangerItems();
        saveDangerIgnoreList();
        ScanStateHelper.setCleaned(getActivity(), true);
        CleanStatusHelper.onCleanFinished(getActivity());
    }

    /**
     * Reads the stored ignore set, adds the package and writes the set back; a package already in
     * the set leaves it unchanged, and an empty or null package is skipped.
     */
    public final void ignoreVirusApp(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        Set<String> virusAppIgnoreList = PrefsStore.getStringSet(getActivity(), "SP_VIRUS_APP_IGNORE_LIST");
        virusAppIgnoreList.add(pkg);
        PrefsStore.putStringSet(getActivity(), "SP_VIRUS_APP_IGNORE_LIST", virusAppIgnoreList);
    }

    public final void saveDangerIgnoreList() {
        if (getActivity() == null) {
            return;
        }
        // Nothing is stored when there are no danger apps.
        if (dangerCount == 0 || dangerAppList == null || dangerAppList.size() == 0) {
            return;
        } else {
            // Every non-empty danger package is merged into the stored set; duplicates collapse
            // because it is a Set.
            Set<String> list = PrefsStore.getStringSet(getActivity(), "SP_DANGER_APP_IGNORE_LIST");
            for (String item : dangerAppList) {
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
            PrefsStore.putStringSet(getActivity(), "SP_DANGER_APP_IGNORE_LIST", list);
        }
    }

    public final void handleDangerItems() {
        // With no virus apps every row is dropped at once and the animation screen replaces this
        // fragment.
        if (virusCount < 1) {
            resultItems.clear();
            scanResultAdapter.notifyDataSetChanged();
            showScanAnimFragment();
        } else {
            String id;
            // Otherwise only virus rows stay: every other row is removed, and each virus row with
            // a non-empty subtitle starts an uninstall of that package. The virus rows stay listed
            // until uninstall broadcasts remove them through removeItemsBySubTitle.
            for (Iterator<DangerListItem> iterator = resultItems.iterator(); iterator.hasNext(); ) {
                DangerListItem item = iterator.next();
                id = item.getId();
                if (!id.equals("virus_item")) {
                    iterator.remove();
                } else {
                    String pkg = item.getSubTitle();
                    if (TextUtils.isEmpty(pkg)) {
                        continue;
                    }
                    AppManager.uninstall(this, pkg, 1);
                }
            }
            scanResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes resultItems directly, so the adapter order must match the list order.
        String itemId = resultItems.get(position).getId();
        String title, subMessage, cancelMessage, okMessage;
        if ("permission".equals(itemId)) {
            // The permission row does nothing when there are no danger apps to show.
            if (dangerAppList == null || dangerAppList.size() == 0) {
                return;
            }
            DotReporter.getInstance().report(getActivity(), pageTag, "SCAN_RESULT_FRAGMENT_PERMISSION_ITEM_CLICK");
            // Request code 2 comes back to onActivityResult as the permission case.
            VirusCompleteActivity.launchForResult(this, getActivity(), dangerAppList, 2);
        } else if ("browser".equals(itemId)) {
            title = getString(R.string.result_browsing_num);
            subMessage = getString(R.string.result_browsing_desc);
            cancelMessage = getString(R.string.result_dialog_privacy_cancel);
            okMessage = getString(R.string.browsing_btn_ok);
            DotReporter.getInstance().report(getActivity(), pageTag, "SCAN_RESULT_FRAGMENT_BROWSER_ITEM_CLICK");
            // Request codes 3, 4 and 5 stand for browser, clip and memory, and onActivityResult
            // uses the same numbers.
            DialogActivity.launchForResult(this, getActivity(), 3, R.drawable.browser_illustration,
                    title, subMessage, cancelMessage, okMessage);
        } else if ("clip".equals(itemId)) {
            title = getString(R.string.result_clipboard_num);
            subMessage = getString(R.string.result_clipboard_desc);
            cancelMessage = getString(R.string.result_dialog_privacy_cancel);
            okMessage = getString(R.string.browsing_btn_ok);
            DotReporter.getInstance().report(getActivity(), pageTag, "SCAN_RESULT_FRAGMENT_CLIP_ITEM_CLICK");
            DialogActivity.launchForResult(this, getActivity(), 4, R.drawable.clip_illustration, title, subMessage, cancelMessage, okMessage);
        } else if ("memory".equals(itemId)) {
            title = getString(R.string.result_dialog_memory_title);
            subMessage = getString(R.string.result_garbage_desc);
            cancelMessage = getString(R.string.result_dialog_privacy_cancel);
            okMessage = getString(R.string.result_dialog_memory_ok);
            DotReporter.getInstance().report(getActivity(), pageTag, "SCAN_RESULT_FRAGMENT_MEMORY_ITEM_CLICK");
            DialogActivity.launchForResult(this, getActivity(), 5, R.drawable.memory_illustration, title, subMessage, cancelMessage, okMessage);
        }
        // The handler is also created for rows whose id matches none of the cases above, such as
        // virus rows, even though no screen is opened for them.
        resultCallback = new ScanDialogResultHandler(this, position);
    }

    /**
     * Called for each uninstall broadcast; it removes every row whose subtitle equals the package,
     * so two rows for one app both go.
     */
    public final void removeItemsBySubTitle(String subTitle) {
        // virusCount drops with each virus row removed; another app's removal leaves it as it is.
        for (Iterator<DangerListItem> it = resultItems.iterator(); it.hasNext(); ) {
            DangerListItem item = it.next();
            if (!TextUtils.isEmpty(item.getSubTitle()) && item.getSubTitle().equals(subTitle)) {
                it.remove();
                virusCount--;
            }
        }
        scanResultAdapter.notifyDataSetChanged();
        // After clean only virus rows are left: once the last one goes, the animation is shown.
        if (resultItems.size() == 0) {
            showScanAnimFragment();
        }
    }

    /**
     * Removes the row at position. The second test reads the count fields, not the list, so the
     * animation also shows while rows remain if every count is zero.
     */
    public final void removeResultItem(int position) {
        resultItems.remove(position);
        scanResultAdapter.notifyDataSetChanged();
        if (resultItems.size() == 0 || countResultRows() < 1) {
            showScanAnimFragment();
        }
    }

    /**
     * Clears the result-showing flag and resets the scan state, then swaps the animation fragment
     * into R.id.frame under the tag scan_anim, passing the original problemCount.
     */
    public final void showScanAnimFragment() {
        ScanStateHelper.setResultShowing(getActivity(), false);
        ScanStateHelper.resetScanState(getActivity());
        FragmentTransaction fragmentOps = getFragmentManager().beginTransaction();
        fragmentOps.setCustomAnimations(R.animator.scan_fragment_in, R.animator.scan_fragment_out);
        fragmentOps.replace(R.id.frame, ScanAnimFragment.newInstance(problemCount, true), "scan_anim");
        fragmentOps.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debug("demo", "onActivityResult:" + requestCode + "  " + resultCode + "   ");
        // Request codes match the launches in onItemClick: for 2 the raw result code is passed on,
        // while for 3 to 5 only RESULT_OK_CLEAN calls the handler.
        switch (requestCode) {
            case 2:
                resultCallback.onPermissionResult(resultCode);
                break;
            case 3:
                if (resultCode == DialogActivity.RESULT_OK_CLEAN) {
                    resultCallback.onBrowserCleaned();
                }
                break;
            case 4:
                if (resultCode == DialogActivity.RESULT_OK_CLEAN) {
                    resultCallback.onClipCleaned();
                }
                break;
            case 5:
                if (resultCode == DialogActivity.RESULT_OK_CLEAN) {
                    resultCallback.onMemoryCleaned();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so uninstall events reach this fragment for
        // its whole lifetime.
        UninstallBroadcast.register(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UninstallBroadcast.unregister(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAppUninstalled(String pkg) {
        // Events with an empty package name are ignored.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        DebugLog.debug("demo", "remove item " + pkg);
        removeItemsBySubTitle(pkg);
    }

    /**
     * Receives the results of the screens opened from a row click, one method per row type.
     */
    public interface DialogResultListener {
        void onClipCleaned();

        void onPermissionResult(int resultCode);

        void onBrowserCleaned();

        void onMemoryCleaned();
    }

    /**
     * Actions from the buttons inside a row, each given the row position.
     */
    public interface ItemEventListener {
        void onIgnoreClick(int position);

        void onUninstallClick(int position);

        void onFixClick(int position);
    }
}
