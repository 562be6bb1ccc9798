/*
 * Marker interface that extends kh_2 and adds no members of its own.
 */
package crash;

import com.tencent.bugly.proguard.kh_2;

public interface ReportCallback extends kh_2 {
}
