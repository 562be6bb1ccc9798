/*
 * Accepts a millisecond epoch range only when start is non-negative and not after end, end is no
 * later than today's last millisecond in the system zone, and the span is at most 30 days.
 */
package app.timerange;

import java.time.LocalDate;
import java.time.ZoneId;

public class DateRangeChecker {

    /**
     * 判断时间范围是否有效：起止有序、结束时间不晚于今天且跨度不超过30天
     */
    public boolean isValidDateRange(long start, long end) {
        if (start < 0 || start > end) return false;
        long threshold = LocalDate.now().atStartOfDay().plusDays(1).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli() - 1; //加上一天，减去一毫秒的时间戳，就是当天23.59.59的时间戳
        if (end > threshold) return false; //结束时间不能晚于今天
        // 30 days is 2,592,000,000 ms; a span of exactly that passes.
        if (end - start > 30L * 24 * 60 * 60 * 1000) return false; //30天的时间范围
        return true;
    }
}
