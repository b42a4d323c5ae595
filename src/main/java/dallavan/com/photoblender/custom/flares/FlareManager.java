/*
 * Builds eight flare groups, one per tint. Each group has the same six elements: a large tinted
 * glow and a small white core at the light, a disc, a ring, a second disc, and a glow beyond the
 * centre. The light position, the first disc's position and the ring's size shift with the index,
 * so the groups differ. getItem returns a group by position and throws for an index outside 0..7.
 */
package dallavan.com.photoblender.custom.flares;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The flare groups of the flare tool, in the order of their thumbnails (AppConstants.flares).
 */
public class FlareManager {

    private final List<FlareGroup> groups = new ArrayList<>();

    public FlareManager(Context context) {
        int[] tints = {0xFFFFC060, 0xFF80C0FF, 0xFFFF8080, 0xFFA0FFA0, 0xFFE0A0FF, 0xFFFFFFFF, 0xFFFFE080, 0xFF60E0FF};
        for (int i = 0; i < tints.length; i++) {
            int tint = tints[i];
            // The light's x runs from 0.2 (i = 0) to 0.725 (i = 7). Its y cycles through 0.15, 0.2
            // and 0.25 as i % 3 goes 0, 1, 2.
            FlareGroup group = new FlareGroup(0.2f + 0.075f * i, 0.15f + 0.05f * (i % 3))
                    .add(FlareGroup.GLOW, 0f, 0.35f, tint)
                    .add(FlareGroup.GLOW, 0f, 0.08f, 0xFFFFFFFF)
                    .add(FlareGroup.DISC, 0.5f + 0.05f * i, 0.04f, (tint & 0x00FFFFFF) | 0x50000000)
                    .add(FlareGroup.RING, 1.2f, 0.1f + 0.01f * i, (tint & 0x00FFFFFF) | 0x80000000)
                    .add(FlareGroup.DISC, 1.5f, 0.06f, (tint & 0x00FFFFFF) | 0x40000000)
                    .add(FlareGroup.GLOW, 1.9f, 0.12f, (tint & 0x00FFFFFF) | 0x90000000);
            groups.add(group);
        }
    }

    public FlareGroup getItem(int position) {
        return groups.get(position);
    }
}
