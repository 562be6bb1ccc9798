/*
 * Declares inject taking any object; the nested a_2 declares no members.
 */
package dagger.android;

public interface b_2 {
    void inject(Object object);

    interface a_2 {
    }
}
