/*
 * Interface with a single method d that returns a b_2.
 */
package dagger.android;

public interface c_2 {
    b_2 d();
}
