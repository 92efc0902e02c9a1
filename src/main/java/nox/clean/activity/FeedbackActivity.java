/*
 * Feedback form with a message field and an email field. Tapping the button layout validates the
 * form: it either shows an error toast and stays open, or shows a success toast and closes.
 */
package nox.clean.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;

import unnamed.FeedbackBackListener;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    // ── State fields ───────────────────────────────────────────────────────────
    public EditText mainEdit;
    public EditText nextEdit;
    public RelativeLayout buttonLayout;
    public Toolbar toolbar;

    // ── Click binding ──────────────────────────────────────────────────────────

    /** Register click listeners on interactive views. */
    public final void bindClick() {
        this.buttonLayout.setOnClickListener(this);
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    /** Initialise the toolbar with back-navigation and title. */
    public final void initToolbar() {
        this.toolbar = findViewById(R.id.id_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.icon_back);
        this.toolbar.setTitle(R.string.menu_text_feedback);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new FeedbackBackListener(this));
    }

    // ── View binding ───────────────────────────────────────────────────────────

    /** Cache references to the views used by this screen. */
    public final void bindViews() {
        this.mainEdit = findViewById(R.id.feedback_main_edit);
        this.nextEdit = findViewById(R.id.feedback_next_edit);
        this.buttonLayout = findViewById(R.id.feedback_button_layout);
    }

    // ── Feedback submit ────────────────────────────────────────────────────────

    /**
     * Validate content and email inputs.
     * Shows a success toast and finishes the activity on valid input.
     */
    public final void submitFeedback() {
        int resId;
        // An empty message shows the no-empty toast whatever the email field holds.
        if (TextUtils.isEmpty(this.mainEdit.getText())) {
            resId = R.string.lbl_feedback_no_empty;
        } else {
            String email = this.nextEdit.getText().toString();
            // The email is checked only for being non-empty and containing '@', so "a@b" and even
            // "@" pass, while "name" shows the not-email toast.
            if (!TextUtils.isEmpty(email) && email.contains("@")) {
                Toast.makeText(this, R.string.lbl_feedback_success, Toast.LENGTH_SHORT).show();
                finish();
                // Returning here skips the shared error toast at the end of the method.
                return;
            }
            resId = R.string.lbl_feedback_not_email;
        }
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the submit layout's id is handled; clicks from any other view are ignored.
            case R.id.feedback_button_layout:
                submitFeedback();
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // bindViews must come before bindClick, which would otherwise call setOnClickListener on a
        // null buttonLayout.
        bindViews();
        initToolbar();
        bindClick();
    }
}
