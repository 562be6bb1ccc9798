/*
 * Holds the shared ScanArea; initArea swaps in a fresh, empty one.
 */
package app.scan;

public abstract class ScanAreaHolder {

    public static ScanArea area;

    static {
        initArea();
    }

    public static void initArea(){
        area = new ScanArea();
    }


}
