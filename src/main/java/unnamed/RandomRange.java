/*
 * Returns random ints in a closed range: between(3, 5) draws nextInt(3), which is 0 to 2, and so
 * gives 3, 4 or 5.
 */
package unnamed;

import java.util.Random;

/**
 * Random whole numbers in a range.
 */
public class RandomRange {
    public static final Random random = new Random();

    /** A number from min to max, both included. */
    public static int between(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
