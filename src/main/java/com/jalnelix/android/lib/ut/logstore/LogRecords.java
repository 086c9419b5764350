/*
 * Groups the LogRecord type, one row read from the t_log table: its key, its write time and its
 * text.
 */
package com.jalnelix.android.lib.ut.logstore;

public final class LogRecords {
    public final static class LogRecord {
        public long id;     // 数据库主键
        public long time;   // 写入日志的时间
        public String log;  // log字符串

        public LogRecord(long id, long time, String log) {
            this.id = id;
            this.time = time;
            this.log = log;
        }
    }

}
