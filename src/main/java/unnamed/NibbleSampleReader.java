/*
 * Reads a table of sample sizes packed as 4-, 8- or 16-bit entries. The constructor skips to
 * offset 12, takes the entry width from the low byte of the next 32-bit value and the count from
 * the value after it. Each readSample then returns the next entry in order, so calls must be
 * sequential.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class NibbleSampleReader implements SampleReader {
    public final ParsableByteArray buffer;
    public final int sampleCount;
    public final int sampleSize;
    public int nibbleIndex;
    public int lastByte;

    public NibbleSampleReader(LeafAtom atom) {
        this.buffer = atom.data;
        this.buffer.setPosition(12);
        // Only the low 8 bits hold the width; for example, 0x00000004 gives 4.
        this.sampleSize = this.buffer.readUnsignedIntToInt() & 0xFF;
        this.sampleCount = this.buffer.readUnsignedIntToInt();
    }

    public final boolean isSampleSizeVariable() {
        return true;
    }

    public final int getSampleCount() {
        return this.sampleCount;
    }

    public final int readSample() {
        if (this.sampleSize == 8) {
            return this.buffer.readUnsignedByte();
        }
        if (this.sampleSize == 16) {
            return this.buffer.readUnsignedShort();
        }
        // 4-bit entries: two per byte, high nibble first
        if (this.nibbleIndex++ % 2 == 0) {
            this.lastByte = this.buffer.readUnsignedByte();
            return (this.lastByte & 240) >> 4;
        }
        return this.lastByte & 15;
    }
}
