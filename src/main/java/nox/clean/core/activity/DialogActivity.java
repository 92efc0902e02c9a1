/*
 * Shows a confirm dialog built from launch extras and reports the choice back to the caller.
 * launchForResult packs image, texts and button labels into the intent under fixed keys, and
 * onCreate reads the same keys back, so the two must stay in step. onClick turns the OK tap into
 * the result code.
 */
package nox.clean.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;

/**
 * A confirm dialog screen: picture, title, message, cancel and OK. OK returns result 11, cancel
 * closes with no result.
 */
public class DialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code for OK. Any other close leaves Android's default cancelled result, so callers
     * test for this value alone.
     */
    public static final int RESULT_OK_CLEAN = 11;

    /**
     * The activity is used only to build the intent. Starting from the fragment sends the result
     * to that fragment's onActivityResult under requestCode.
     */
    public static void launchForResult(Fragment fragment, Activity activity, int requestCode, int imageRes,
                                       String title, String message, String cancel, String ok) {
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("image", imageRes);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("cancel", cancel);
        intent.putExtra("ok", ok);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        Intent intent = getIntent();
        ((ImageView) findViewById(R.id.dialog_image)).setImageResource(intent.getIntExtra("image", 0));
        ((TextView) findViewById(R.id.dialog_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.dialog_message)).setText(intent.getStringExtra("message"));
        TextView cancel = findViewById(R.id.dialog_cancel);
        cancel.setText(intent.getStringExtra("cancel"));
        cancel.setOnClickListener(this);
        TextView ok = findViewById(R.id.dialog_ok);
        ok.setText(intent.getStringExtra("ok"));
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons end here. Only OK sets a result before finish, so cancel and the back key
        // give the caller the same answer.
        if (view.getId() == R.id.dialog_ok) {
            setResult(RESULT_OK_CLEAN);
        }
        finish();
    }
}
