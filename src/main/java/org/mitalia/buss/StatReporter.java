/*
 * Forwards analytics events to TurboAgent by mapping string keys and day counts to the matching
 * SDK call; inputs with no matching case are ignored.
 */
package org.mitalia.buss;

import com.kwai.monitor.log.TurboAgent;

public class StatReporter {
    public static void reportEvent(String type){
        switch (type){
            case "register":
                TurboAgent.onRegister();
                break;
            case "inGamePage":
                TurboAgent.onPageResume ();
                break;
            case "onPassKeyGameCard":
                TurboAgent.onPassKeyGameCard();
                break;
        }
    }
    public static void reportStayDays(String day){
        // Only days 2 to 6, 14 and 30 are reported; a non-numeric day makes parseInt throw
        // NumberFormatException.
        switch (Integer.parseInt(day)){
            case 2:
                TurboAgent.onNextDayStay();
                break;
            case 3:
                TurboAgent.on3dayStay();
                break;
            case 4:
                TurboAgent.on4dayStay();
                break;
            case 5:
                TurboAgent.on5dayStay();
                break;
            case 6:
                TurboAgent.on6dayStay();
                break;
            case 14:
                TurboAgent.on14dayStay();
                break;
            case 30:
                TurboAgent.on30dayStay();
                break;
        }
    }
    public static void reportOrderPayed(String cny){
        // The amount must be whole-number text: "12" reports 12, while "12.5" throws
        // NumberFormatException.
        TurboAgent.onOrderPayed(Integer.parseInt(cny));
    }
}
