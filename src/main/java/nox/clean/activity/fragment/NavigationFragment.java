/*
 * Navigation drawer panel that inflates the drawer layout and wires five rating stars and six menu
 * rows to one click handler. Each click is reported through DotReporter under the fragment's class
 * name. Star clicks fill that many stars, sending low ratings to feedback and five stars to the
 * store page. Menu rows open feedback, settings, sharing, shortcut creation, the update check or
 * rating. After any click the hosting activity, which must implement NavigationDrawerCallbacks,
 * gets onDrawerItemSelected(1).
 */
package nox.clean.activity.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.boost.clean.cleaner.mi.cpu.R;

import java.io.File;

import nox.clean.activity.FeedbackActivity;
import nox.clean.core.activity.SettingsActivity;
import nox.clean.core.activity.UpgradeActivity;
import nox.clean.model.ConfigModle.data.UpgradeDTO;

import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.DotReporter;
import com.google.gson.GsonBuilder;
import unnamed.PrefsStore;
import unnamed.ShortcutHelper;
import unnamed.ToastUtil;

public class NavigationFragment extends Fragment implements View.OnClickListener {

    /**
     * Implemented by the host activity; onAttach enforces this, and onClick always passes position
     * 1.
     */
    public interface NavigationDrawerCallbacks {
        void onDrawerItemSelected(int position);
    }

    public ImageView ratingStar1;
    public ImageView ratingStar2;
    public ImageView ratingStar3;
    public ImageView ratingStar4;
    public ImageView ratingStar5;
    /**
     * Set in onAttach and cleared in onDetach. Callers go through notifyDrawerItemSelected, which
     * skips the call when it is null.
     */
    public NavigationDrawerCallbacks callbacks;
    /**
     * Filled in onCreateView with this class's full name and used as the page name in every click
     * report.
     */
    public String fragmentName;

    /**
     * Must run after the view is inflated, so it is called from onViewCreated. If findViewById
     * returns null for any of these ids, setting the listener throws.
     */
    public final void bindViews(View view) {
        this.ratingStar1 = view.findViewById(R.id.ima1);
        this.ratingStar2 = view.findViewById(R.id.ima2);
        this.ratingStar3 = view.findViewById(R.id.ima3);
        this.ratingStar4 = view.findViewById(R.id.ima4);
        this.ratingStar5 = view.findViewById(R.id.ima5);
        //ratingStar1到ratingStar5设置点击监听
        this.ratingStar1.setOnClickListener(this);
        this.ratingStar2.setOnClickListener(this);
        this.ratingStar3.setOnClickListener(this);
        this.ratingStar4.setOnClickListener(this);
        this.ratingStar5.setOnClickListener(this);
        //导航栏目设置点击监听 feedback反馈 shortCut快捷方式 setting设置 update更新 likeUs给个评分 share分享
        view.findViewById(R.id.navigation_feedback_layout).setOnClickListener(this);
        view.findViewById(R.id.navigation_shortCut_layout).setOnClickListener(this);
        view.findViewById(R.id.navigation_setting_layout).setOnClickListener(this);
        view.findViewById(R.id.navigation_update_layout).setOnClickListener(this);
        view.findViewById(R.id.navigation_likeUs_layout).setOnClickListener(this);
        view.findViewById(R.id.navigation_share_layout).setOnClickListener(this);
    }

    public final void openFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }

    public final void openSettings() {
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        // Started with FLAG_ACTIVITY_NEW_TASK, unlike the feedback screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * One to four stars open FeedbackActivity. Five stars open the store listing through a market:
     * URI, falling back to the Play Store web page when no activity handles that scheme. Example:
     * rateApp(4) opens feedback and rateApp(5) opens the store.
     */
    public final void rateApp(int stars) {
        if (stars <= 4) {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
            return;
        }
        String packageName = getActivity().getPackageName();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Star n sets the first n star images to navigation_star_1 before rating; star 3 fills stars 1
     * to 3. Nothing in this class resets the images, so earlier fills stay visible.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.navigation_feedback_layout) {
            openFeedback();
            DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_FEEDBACK_CLICK");
        } else if (id == R.id.ima1) {
            this.ratingStar1.setImageResource(R.drawable.navigation_star_1);
            rateApp(1);
            DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_RATE_ONE_CLICK");
        } else if (id != R.id.ima2) {
            if (id == R.id.ima3) {
                this.ratingStar1.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar2.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar3.setImageResource(R.drawable.navigation_star_1);
                rateApp(3);
                DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_RATE_THREE_CLICK");
            } else if (id == R.id.ima4) {
                this.ratingStar1.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar2.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar3.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar4.setImageResource(R.drawable.navigation_star_1);
                rateApp(4);
                DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_RATE_FOUR_CLICK");
            } else if (id == R.id.ima5) {
                this.ratingStar1.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar2.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar3.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar4.setImageResource(R.drawable.navigation_star_1);
                this.ratingStar5.setImageResource(R.drawable.navigation_star_1);
                rateApp(5);
                DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_RATE_FIVE_CLICK");
            } else {
                // The like-us row rates as five stars, so it goes to the store. Ids not listed
                // here fall through with no action but still notify the host.
                switch (id) {
                    case R.id.navigation_likeUs_layout:
                        DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_RATE_CLICK");
                        rateApp(5);
                        break;
                    case R.id.navigation_setting_layout:
                        openSettings();
                        DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_SETTING_CLICK");
                        break;
                    case R.id.navigation_share_layout:
                        shareImage();
                        DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_SHARE_CLICK");
                        break;
                    case R.id.navigation_shortCut_layout:
                        ShortcutHelper.createShortcut(AppContext.get());
                        DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_SHORTCUT_CLICK");
                        break;
                    case R.id.navigation_update_layout:
                        checkUpdate();
                        DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_UPDATA_CLICK");
                        break;
                }
            }
        } else {
            this.ratingStar1.setImageResource(R.drawable.navigation_star_1);
            this.ratingStar2.setImageResource(R.drawable.navigation_star_1);
            rateApp(2);
            DotReporter.getInstance().report(getActivity(), this.fragmentName, "NAVIGATION_PAGE_RATE_TWO_CLICK");
        }
        // Reached after every handled or unmatched click, always with position 1.
        notifyDrawerItemSelected(1);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the callback interface fails here with a
            // ClassCastException naming the required interface.
            this.callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_navigation_drawer, viewGroup, false);
        this.fragmentName = NavigationFragment.class.getName();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so notifyDrawerItemSelected does nothing once the fragment is detached.
        this.callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
    }

    /**
     * Reads the cached upgrade config JSON from config_upgrade. Only a non-empty value whose
     * version_code exceeds the installed one opens UpgradeActivity and increments both
     * update_day_times_max and current_version_times_max. An empty value, or an equal or lower
     * version, shows the no-update toast. Example: cached 12 against installed 11 opens the
     * upgrade screen; cached 11 shows the toast.
     */
    public final void checkUpdate() {
        String json = PrefsStore.getString(AppContext.get(), "config_upgrade");
        if (!TextUtils.isEmpty(json)) {
            UpgradeDTO upgradeDTO = new GsonBuilder().create().fromJson(json, UpgradeDTO.class);
            if (upgradeDTO.version_code > AppUtils.getVersionCode(AppContext.get())) {
                UpgradeActivity.start(AppContext.get(), upgradeDTO);
                PrefsStore.putInt("update_day_times_max", PrefsStore.getInt("update_day_times_max", 0) + 1);
                PrefsStore.putInt("current_version_times_max", PrefsStore.getInt("current_version_times_max", 0) + 1);
                return;
            }
        }
        ToastUtil.show(AppContext.get(), R.string.upgrade_no_update);
    }

    /**
     * Checks for null because callbacks is null before onAttach and after onDetach.
     */
    public final void notifyDrawerItemSelected(int itemId) {
        if (this.callbacks != null) {
            this.callbacks.onDrawerItemSelected(itemId);
        }
    }

    public final void shareImage() {
        // Looks for share.jpg at the root of external storage. The image is attached as the stream
        // extra only if that file exists and can be read; otherwise only the subject and text
        // extras are sent.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/share.jpg");
        Uri fromFile = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.SEND");

        if (file.exists() && file.canRead()) {
            intent.putExtra("android.intent.extra.STREAM", fromFile);
        }
        intent.setType("image/jpg");
        intent.putExtra("android.intent.extra.SUBJECT", "title");
        intent.putExtra("android.intent.extra.TEXT", "text");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Wrapped in a chooser titled with share_title so the user picks the target app.
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
    }

}
