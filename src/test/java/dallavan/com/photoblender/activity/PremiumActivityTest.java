/*
 * Checks that PremiumActivity shows one of its two pages, chosen by the parity of the current
 * time, and that back finishes it; the clock is set through SystemClock before each build, since
 * the activity reads it.
 */
package dallavan.com.photoblender.activity;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import dallavan.com.photoblender.fragment.PremiumOneFragment;
import dallavan.com.photoblender.fragment.PremiumTwoFragment;

/** The premium screen as the host starts it: one of its two pages, closed by back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "dallavan.com.photoblender.activity")
public class PremiumActivityTest {

    // The activity's package is instrumented, so its System.currentTimeMillis() reads this clock.
    private Fragment openPremiumWithClockParity(long parity) {
        long now = ShadowSystem.currentTimeMillis();
        // Moves the clock forward to the next even millisecond and adds the parity; for example,
        // 1001 gives 1001 + 2 - 1 = 1002 for parity 0 and 1003 for parity 1.
        SystemClock.setCurrentTimeMillis(now + 2 - now % 2 + parity);
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        // The chosen page must be attached and have its view created.
        assertTrue(page != null && page.getView() != null);
        return page;
    }

    @Test
    public void clockParityPicksThePage() {
        assertTrue(openPremiumWithClockParity(0) instanceof PremiumOneFragment);
        assertTrue(openPremiumWithClockParity(1) instanceof PremiumTwoFragment);
    }

    @Test
    public void backClosesThePremiumScreen() {
        // The clock isn't fixed here, so either page may show; the test only checks that back
        // finishes the screen.
        PremiumActivity activity = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
