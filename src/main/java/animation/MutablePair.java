/*
 * Holds two values that set replaces together, with hashing derived from both values.
 */
package animation;

import androidx.core.util.Pair;

public class MutablePair<F, S> {
    F first;
    S second;

    public void set(F f, S s) {
        this.first = f;
        this.second = s;
    }

    private static boolean objectsEqual(Object a, Object b) {
        // True when both are the same reference, including both null, or when a is non-null and
        // equal to b.
        if (a == b || (a != null && a.equals(b))) {
            return true;
        }
        return false;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (!objectsEqual(pair.first, this.first) || !objectsEqual(pair.second, this.second)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // Null members hash as 0, and equal first and second cancel out (x ^ x = 0), so such pairs
        // hash to 0.
        return hashCode ^ i;
    }

    public String toString() {
        return "Pair{" + ((Object) this.first) + " " + ((Object) this.second) + "}";
    }
}
