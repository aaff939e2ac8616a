/*
 * Checks that ToolUtil.formatTime turns milliseconds into zero-padded minutes:seconds, dropping
 * leftover milliseconds (999 gives 00:00) and letting minutes pass 59 (3,725,000 gives 62:05).
 */
package com.mivofen.ximalaya.util;

import static org.junit.Assert.assertEquals;

import com.mivofen.ximalaya.AppTestBase;

import org.junit.Test;

public class ToolUtilTest extends AppTestBase {

    @Test
    public void formatTimeGivesMinutesAndSecondsOfMillis() {
        assertEquals("00:00", ToolUtil.formatTime(0));
        assertEquals("00:00", ToolUtil.formatTime(999));
        assertEquals("01:05", ToolUtil.formatTime(65_000));
        assertEquals("10:00", ToolUtil.formatTime(600_000));
        assertEquals("62:05", ToolUtil.formatTime(3_725_000));
    }
}
