/*
 * Home screen. It shows a health score and a status line chosen from three stored flags, opens a
 * navigation drawer from the toolbar, and sends taps on four tool tiles, the ball and the toolbar
 * menu to their own screens. onResume recomputes the score and hasDanger each time the screen
 * returns to the front, and onClick reads hasDanger when it opens the scan result. Taps on the
 * tools and on the ball also report an event through DotReporter.
 */
package nox.clean.activity;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.MainCoreActivity;
import nox.clean.activity.fragment.NavigationFragment;
import nox.clean.core.widget.BoostMaskRelativeLayout;

import unnamed.AppContext;
import unnamed.DotReporter;
import unnamed.DrawerToggleClickListener;
import unnamed.MainDrawerToggle;
import unnamed.PrefsStore;
import unnamed.RandomRange;

public class MainActivity extends MainCoreActivity
        implements View.OnClickListener, NavigationFragment.NavigationDrawerCallbacks {
    /**
     * These public view fields are assigned by MainActivity_ViewBinding when ButterKnife.bind
     * runs. bindViews and setupToolbar then reassign most of them from the same layout.
     * toolbarMenu, giftAdView, toolbarGiftLayout, layoutBall and layoutBottom are set only by the
     * binding.
     */
    public FrameLayout toolbarMenu;
    public ImageView giftAdView;
    public FrameLayout toolbarGiftLayout;
    public Toolbar idToolbar;
    public ImageView mainBallImg;
    public ImageView mainLogoView;
    public TextView scanningScoreText;
    public RelativeLayout ball;
    public TextView tvState;
    public LinearLayout layoutBall;
    public BoostMaskRelativeLayout layoutTop;
    public ImageView junkFile;
    public RelativeLayout junkFileBtn;
    public ImageView cpuCooler;
    public RelativeLayout cpuCoolerBtn;
    public ImageView phoneBoost;
    public RelativeLayout phoneBoostBtn;
    public ImageView batterySaver;
    public RelativeLayout batterySaverBtn;
    public LinearLayout layoutBottom;
    public RelativeLayout activityMain;
    public DrawerLayout drawerLayout;

    /**
     * True when any of the three scan flags was set at the last onResume. It is sent to
     * ScanCompleteActivity as the "background" extra when the ball is tapped.
     */
    public boolean hasDanger = false;

    /**
     * Static accessor that returns the inherited TAG of the given activity.
     */
    public static String getTag(MainActivity mainActivity) {
        return mainActivity.TAG;
    }
    /**
     * Created in setupToolbar and added as a drawer listener, so its state follows the drawer as
     * it slides.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Order matters here. ButterKnife.bind must come before setupClickListeners, because
     * toolbarMenu gets a value only from the binding. setupToolbar and bindViews fill the
     * remaining fields before any listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);

        setupToolbar();
        bindViews();
        setupClickListeners();
        initData();
    }

    public final void setupToolbar() {
        idToolbar = findViewById(R.id.id_toolbar);
        setSupportActionBar(idToolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setFocusableInTouchMode(false);
        // No toolbar is passed to the toggle, so it attaches no click listener to idToolbar.
        // Navigation taps are wired to DrawerToggleClickListener a few lines below.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.syncState();
        idToolbar.setNavigationIcon(R.drawable.main_ic_menu);
        drawerLayout.addDrawerListener(drawerToggle);
        idToolbar.setNavigationOnClickListener(new DrawerToggleClickListener(this));
    }

    public final void initData() {
    }

    public final void bindViews() {
        activityMain = findViewById(R.id.activity_main);
        ball = findViewById(R.id.ball);
        mainBallImg = findViewById(R.id.main_ball_img);
        mainLogoView = findViewById(R.id.main_logo_view);

        phoneBoostBtn = findViewById(R.id.phone_boost_btn);
        junkFileBtn = findViewById(R.id.junk_file_btn);
        cpuCoolerBtn = findViewById(R.id.cpu_cooler_btn);
        batterySaverBtn = findViewById(R.id.battery_saver_btn);

        layoutTop = findViewById(R.id.layout_top);

        cpuCooler = findViewById(R.id.cpu_cooler);
        batterySaver = findViewById(R.id.battery_saver);
        phoneBoost = findViewById(R.id.phone_boost);
        junkFile = findViewById(R.id.junk_file);
        tvState = findViewById(R.id.tv_state);
        scanningScoreText = findViewById(R.id.scanning_score_text);
    }

    /**
     * Sends all six views to onClick. This throws a NullPointerException if toolbarMenu was not
     * set by ButterKnife.bind first.
     */
    public final void setupClickListeners() {
        batterySaverBtn.setOnClickListener(this);
        phoneBoostBtn.setOnClickListener(this);
        cpuCoolerBtn.setOnClickListener(this);
        junkFileBtn.setOnClickListener(this);
        ball.setOnClickListener(this);
        toolbarMenu.setOnClickListener(this);
    }

    /**
     * Gates the four tool tiles in onClick. Tapping the ball sets it to true.
     */
    public boolean clickable = true;

    @Override
    public void onResume() {
        super.onResume();

        // The nested checks give never_scan priority over 12_hour_no_need_scan, and that over
        // problem_need_scan, whatever order the outer test uses. Example: with only
        // 12_hour_no_need_scan set, the score comes from RandomRange.between(60, 80), the risk
        // background replaces the danger one, and hasDanger is true. With no flag set, the score
        // comes from between(95, 100) on the safe background and hasDanger is false.
        int score = 100;
        if (PrefsStore.getBoolean("12_hour_no_need_scan", false) ||
                PrefsStore.getBoolean("never_scan", false) ||
                PrefsStore.getBoolean("problem_need_scan", false)) {
            layoutTop.setBackgroundResource(R.drawable.shape_main_activity_danger_bg);
            hasDanger =true;
            if (PrefsStore.getBoolean("never_scan", false)) {
                score = RandomRange.between(40, 60);
                tvState.setText(R.string.message_never);
            } else if (PrefsStore.getBoolean("12_hour_no_need_scan", false)) {
                score = RandomRange.between(60, 80);
                layoutTop.setBackgroundResource(R.drawable.shape_main_activity_risk_bg);
                tvState.setText(R.string.message_tiem_12);
            } else if (PrefsStore.getBoolean("problem_need_scan", false)) {
                score = RandomRange.between(20, 40);
                tvState.setText(R.string.message_top_danger);
            }
        } else {
            score = RandomRange.between(95, 100);
            layoutTop.setBackgroundResource(R.drawable.shape_main_activity_safe_bg);
            hasDanger =false;
            tvState.setText(R.string.message_title_secure);
        }
        showScore(score);

        onStateUpdated();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void onStateUpdated() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseCleanup();
        // Stops animatorSet if one has been assigned, so nothing keeps animating while the screen
        // is hidden.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public final void onPauseCleanup() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the inherited initialized flag once the screen has stopped.
        initialized = true;
    }

    public void closeDrawer(){
        drawerLayout.closeDrawers();
    }

    @Override
    public void onDrawerItemSelected(int position) {
        // Positions 0, 1 and 2 only close the drawer. Any other position does nothing.
        switch (position) {
            case 0:
                closeDrawer();
                break;
            case 1:
                closeDrawer();
                break;
            case 2:
                closeDrawer();
                break;
        }
    }

    public AnimatorSet animatorSet;

    public final void showScore(final int sc) {
        // Appending to an empty string turns the int into its decimal text, so 57 becomes "57".
        // Passing the bare int would make setText treat it as a string resource id.
        scanningScoreText.setText(sc + "");
    }


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.battery_saver_btn:
                if (clickable) {
                    DotReporter.getInstance().report(this, TAG, "MAIN_BATTERY_SAVER");
                    i = new Intent(this, BatterySaverActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.cpu_cooler_btn:
                if (clickable) {
                    DotReporter.getInstance().report(this, TAG, "MAIN_CPU_COOLER");
                    i = new Intent(this, CpuCoolerActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.junk_file_btn:
                if (clickable) {
                    DotReporter.getInstance().report(this, TAG, "MAIN_JUNK_FILE");
                    i = new Intent(this, CocoJunkFilesNewActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.phone_boost_btn:
                if (clickable) {
                    DotReporter.getInstance().report(this, TAG, "MAIN_PHONE_BOOSTER");
                    // The gap is measured in milliseconds from the "phone_booster_time"
                    // preference. MoreFunctionActivity reads the same key, so a boost from either
                    // screen throttles both.
                    long currentTime = System.currentTimeMillis();
                    long lastTime = PrefsStore.getLong(AppContext.get(), "phone_booster_time");
                    long spaceTime = currentTime -lastTime;
                    // Boost again only if the last boost was more than five minutes ago
                    if (spaceTime > 300000) {
                        i = new Intent(this, PhoneBoostActivity.class);
                        startActivity(i);
                    } else {
                        // Inside the five-minute window the boost screen is skipped. For example,
                        // a gap of 120000 ms is not above 300000. A separate event is reported,
                        // and CompleteActivity opens directly with the phone-booster done message.
                        DotReporter.getInstance().report(AppContext.get(),TAG, "AD_RESULT_CREATE_FROM_BOOST");
                        CompleteActivity.start(this, 3, getString(R.string.safe_state_phone_booster), "");
                    }
                }
                break;
            case R.id.ball:
                // Tapping the ball re-enables the tool tiles.
                clickable = true;
                // Launching is skipped while the activity is finishing, but the MAIN_SCAN event
                // below is reported either way.
                if (!isFinishing()) {
                    i = new Intent(this, ScanCompleteActivity.class);
                    i.putExtra("background", hasDanger);
                    startActivity(i);
                }
                DotReporter.getInstance().report(this, TAG, "MAIN_SCAN");
                break;
            case R.id.toolbar_menu:
                // The toolbar menu opens the extra tools list with no clickable check and no
                // event.
                startActivity(new Intent(this, MoreFunctionActivity.class));
                break;
        }
    }
}
