/*
 * Checks two click-driven screens: the feedback form, which validates the message before the
 * address, and the about page, which shows the version and opens its links.
 */
package nox.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.AboutUsActivity;
import nox.clean.activity.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void feedbackChecksMessageThenAddress() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty form shows the no-empty toast and keeps the screen open.
        activity.findViewById(R.id.feedback_button_layout).performClick();
        assertEquals(activity.getString(R.string.lbl_feedback_no_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.mainEdit.setText("Works well");
        // An address without an @ fails with the not-email toast even though the message is
        // filled.
        activity.nextEdit.setText("user.example.com");
        activity.findViewById(R.id.feedback_button_layout).performClick();
        assertEquals(activity.getString(R.string.lbl_feedback_not_email), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A valid address sends the form, which shows the success toast and finishes the screen.
        activity.nextEdit.setText("user@example.com");
        activity.findViewById(R.id.feedback_button_layout).performClick();
        assertEquals(activity.getString(R.string.lbl_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndOpensPages() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version text is the build's version name, 1.0.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());

        // The privacy and terms rows each open an ACTION_VIEW intent with the URL taken from
        // resources.
        activity.findViewById(R.id.rl_privacy_policy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(activity.getString(R.string.privacy_url), privacy.getDataString());

        activity.findViewById(R.id.rl_terms_of_service).performClick();
        assertEquals(activity.getString(R.string.service_url),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The toolbar's first child acts as the back button and finishes the screen.
        activity.toolbar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
