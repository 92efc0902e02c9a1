/*
 * Accumulates a hash code: it starts at 1, and each appended value multiplies the running hash by
 * hashPrime and adds the value's hash, with null counting as 0 and a boolean as 1 or 0. For
 * example, appending true then null gives 31*(31*1+1)+0 = 992.
 */
package unnamed;

public class HashBuilder {
    public static int hashPrime = 31;
    public int hash;

    public HashBuilder() {
        this.hash = 1;
    }

    public int getHash() {
        return this.hash;
    }

    public HashBuilder append(Object v) {
        this.hash = hashPrime * this.hash + (v == null ? 0 : v.hashCode());
        return this;
    }

    public final HashBuilder appendBoolean(boolean v) {
        this.hash = hashPrime * this.hash + (v ? 1 : 0);
        return this;
    }
}
