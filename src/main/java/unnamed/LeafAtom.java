/*
 * Holds one leaf box's bytes; the constructor keeps the given ParsableByteArray itself without
 * copying it.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

/** An MP4 box with no child boxes; data holds the whole box, header included. */
public final class LeafAtom {
    public final ParsableByteArray data;

    public LeafAtom(ParsableByteArray data) {
        this.data = data;
    }
}
