/*
 * Reads and writes integer counters in the preferences held by UrduRedesignApp. An absent key
 * reads as defaultCount (0), and each write is committed at once.
 */
package com.eltefen.englishtourdutranslator.helper;

import com.eltefen.englishtourdutranslator.UrduRedesignApp;

public class RateCounter {
   static public int  defaultCount = 0;
     static public String rateCounterKey="RATE_COUNTER";

   public static int getCounter(String counterKey){
        return UrduRedesignApp.prefs.getInt(counterKey, defaultCount);
     }

    public static void putCounter(String counterKey,int counterValue){
        UrduRedesignApp.editor.putInt(counterKey, counterValue);
        UrduRedesignApp.editor.commit();
    }
}
