/*
 * Checks which stats SDK calls StatReporter makes by reading the lines TurboAgent logs under its
 * tag, in call order.
 */
package org.mitalia.buss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.kwai.monitor.log.TurboAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {

    private static List<String> reported() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TurboAgent.TAG)) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void eventsStayDaysAndOrdersReachTheStatsSdk() {
        StatReporter.reportEvent("register");
        StatReporter.reportEvent("inGamePage");
        StatReporter.reportStayDays("2");
        StatReporter.reportStayDays("30");
        StatReporter.reportOrderPayed("6");
        // Each name maps to its own call: register to onRegister, inGamePage to onPageResume, day
        // 2 to onNextDayStay, day 30 to on30dayStay. The paid amount is passed through.
        assertEquals(List.of("onRegister", "onPageResume", "onNextDayStay", "on30dayStay", "onOrderPayed 6"), reported());
    }

    @Test
    public void unknownOnesReportNothingAndNonIntegersThrow() {
        StatReporter.reportEvent("levelUp");
        // Names and day counts with no mapping, such as levelUp or 7, report nothing and raise no
        // error.
        StatReporter.reportStayDays("7");
        assertEquals(List.of(), reported());
        // Day counts and amounts are parsed as integers, so two and 6.5 both throw
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> StatReporter.reportStayDays("two"));
        assertThrows(NumberFormatException.class, () -> StatReporter.reportOrderPayed("6.5"));
    }
}
