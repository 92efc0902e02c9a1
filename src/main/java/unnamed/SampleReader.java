/*
 * getSampleCount tells how many sizes there are to read, and readSample returns the next one on
 * each call.
 */
package unnamed;

/** Reads the sizes of the samples listed in an MP4 sample-size box, one per call. */
public interface SampleReader {
    boolean isSampleSizeVariable();

    int getSampleCount();

    int readSample();
}
