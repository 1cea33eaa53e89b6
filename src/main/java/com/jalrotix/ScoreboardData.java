package com.jalrotix;

/**
 * Snapshot of all values we display.
 */
public final class ScoreboardData {
    /**
     * Every field starts as "0" so a missing row still renders a number instead of null.
     */
    public String money    = "0";
    public String shards   = "0";
    public String kills    = "0";
    public String deaths   = "0";
    /** Full playtime string (e.g. "4d 20h 29m"). */
    public String playtime = "0";
    /** Ping in milliseconds, or 0 if unknown. */
    public String ping     = "0";
}
