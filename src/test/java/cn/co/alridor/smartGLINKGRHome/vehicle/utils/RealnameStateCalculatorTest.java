/*
 * Checks what RealnameStateCalculator.result makes of four string codes and a boolean. It covers
 * apply-button visibility, enabling and text, reminder visibility and text, the window message,
 * whether real name allows controls, and the activation status kept in the original data. Expected
 * texts are read from the app's string resources through the same context that is passed to
 * result.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home tab's real-name / activation state: what the apply button and reminder show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until AppMain is in the build
public class RealnameStateCalculatorTest {
    /**
     * Robolectric's application, used both as the calculator's context and to resolve the expected
     * strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aVehicleNeitherActivatedNorNamedAsksForActivationAndBlocksControls() {
        // All four codes "0" and false: button and reminder both shown, the button tappable, and
        // controls blocked.
        RealnameStateCalculator.RealnameResult r = RealnameStateCalculator.result("0", "0", "0", "0", false, context);
        assertTrue(r.isApplyBtnVisible());
        assertTrue(r.isApplyBtnEnable());
        assertEquals(context.getString(R.string.vehecle_home13), r.getApplyBtnText());
        assertTrue(r.isReminderVisible());
        assertEquals(context.getString(R.string.vehecle_home12), r.getReminderText());
        assertEquals(context.getString(R.string.msg_txt_be_auth_rnac), r.getMsgTextBsqWindow());
        assertFalse(r.isControlsAvailableFromRealName());
    }

    @Test
    public void anActivatedAndNamedVehicleShowsNothingAndAllowsControls() {
        // Second and third codes "1" with true: nothing shown and controls allowed, and the stored
        // activation status is ACTIVATION_STATUS_1.
        RealnameStateCalculator.RealnameResult r = RealnameStateCalculator.result("0", "1", "1", "0", true, context);
        assertFalse(r.isApplyBtnVisible());
        assertFalse(r.isReminderVisible());
        assertTrue(r.isControlsAvailableFromRealName());
        assertEquals(RealnameStateCalculator.ACTIVATION_STATUS_1, r.getOriginalData().getStatusActivation());
    }

    @Test
    public void activatedButNameStillRejectedOffersANewAttemptThatCannotBeTapped() {
        // Differs from the previous case only in the third code, "2": the button returns but
        // disabled, while controls stay allowed.
        RealnameStateCalculator.RealnameResult r = RealnameStateCalculator.result("0", "1", "2", "0", true, context);
        assertTrue(r.isApplyBtnVisible());
        assertFalse(r.isApplyBtnEnable());
        assertEquals(context.getString(R.string.vehecle_home24rn_4), r.getApplyBtnText());
        assertTrue(r.isControlsAvailableFromRealName());
    }

    @Test
    public void availabilityFourTurnsAnActivationUnderReviewIntoTheRealNameStep() {
        // not activated, mandatory real name "2", availability "4": activation state 3, shown as "go real-name"
        RealnameStateCalculator.RealnameResult r = RealnameStateCalculator.result("0", "2", "0", "4", false, context);
        // The derived state is read from the original data, so the mapping to state 3 is asserted
        // directly and not only through texts.
        assertEquals(RealnameStateCalculator.ACTIVATION_STATUS_3, r.getOriginalData().getStatusActivation());
        assertEquals(context.getString(R.string.vehecle_home24rn_1), r.getApplyBtnText());
        assertFalse(r.isReminderVisible());
        // without availability "4" the same state asks for activation and says it is under review
        RealnameStateCalculator.RealnameResult review = RealnameStateCalculator.result("0", "3", "0", "0", false, context);
        assertEquals(context.getString(R.string.vehecle_home14), review.getReminderText());
        // Controls stay blocked while activation is under review, unlike the availability "4" case
        // above.
        assertFalse(review.isControlsAvailableFromRealName());
    }
}
