/*
 * Checks FilterValues' mapping from seek bar progress to filter levels: each bar's start position
 * must give the level that leaves the image unchanged, and its ends the limits of its range.
 */
package dallavan.com.lib_filter.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Seek bar progress to adjustment level: AdjustFragment's start positions leave the image as it is. */
public class FilterValuesTest {

    @Test
    public void theStartPositionsGiveTheNeutralLevels() {
        assertEquals(0f, FilterValues.firstAdjustLevel(50), 1e-6f);   // brightness
        assertEquals(1f, FilterValues.secondAdjustLevel(50), 1e-6f);  // contrast
        assertEquals(1f, FilterValues.thirdAdjustLevel(50), 1e-6f);   // saturation
        assertEquals(0f, FilterValues.fourthAdjustLevel(50), 1e-6f);  // sharpness
        // These bars start at 0, not 50, so their neutral level sits at the left end.
        assertEquals(1f, FilterValues.fifthAdjustLevel(0), 1e-6f);    // red gain
        assertEquals(0f, FilterValues.sixthAdjustLevel(0), 1e-6f);    // shadows
        assertEquals(0f, FilterValues.extraAdjustLevel(0), 1e-6f);    // hue
        assertEquals(0f, FilterValues.vignetteLevel(0), 1e-6f);
    }

    @Test
    public void theEndsOfEachBarGiveTheEndsOfItsRange() {
        // The first four bars are centred on 50, so each reaches both sides of neutral, brightness
        // from -0.5 to 0.5.
        assertEquals(-0.5f, FilterValues.firstAdjustLevel(0), 1e-6f);
        assertEquals(0.5f, FilterValues.firstAdjustLevel(100), 1e-6f);
        assertEquals(0.5f, FilterValues.secondAdjustLevel(0), 1e-6f);
        assertEquals(1.5f, FilterValues.secondAdjustLevel(100), 1e-6f);
        assertEquals(0f, FilterValues.thirdAdjustLevel(0), 1e-6f);
        assertEquals(2f, FilterValues.thirdAdjustLevel(100), 1e-6f);
        assertEquals(-2f, FilterValues.fourthAdjustLevel(0), 1e-6f);
        assertEquals(2f, FilterValues.fourthAdjustLevel(100), 1e-6f);
        // For red gain only 0 and 50 are checked: 1 and 1.5.
        assertEquals(1.5f, FilterValues.fifthAdjustLevel(50), 1e-6f);
        assertEquals(1f, FilterValues.sixthAdjustLevel(100), 1e-6f);
        assertEquals(360f, FilterValues.extraAdjustLevel(100), 1e-6f);
        assertEquals(1f, FilterValues.vignetteLevel(100), 1e-6f);
    }
}
