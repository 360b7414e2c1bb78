/*
 * Writes debug-level Android log lines under a tag made of a fixed prefix plus the caller's unit
 * name. logError appends the exception's full stack trace, rendered to text by stackTraceToString,
 * after the message.
 */
package com.alvatia.emoji_khmer;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLog {


    public static void logError(String unitName, String error, Exception ex) {

        String errorMessage =
                error
                        + ": "
                        + stackTraceToString(ex);
        Log.d("pakplagetypelog_" + unitName, errorMessage);
    }

    public static void logDebug(String unitName, String debugStr) {

        Log.d("pakplagetypelog_" + unitName,
                debugStr);
    }



    private static String stackTraceToString(Throwable e) {

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer, true);
        // The PrintWriter fills the StringWriter's buffer, which is then returned whole. A null
        // exception throws NullPointerException here.
        e.printStackTrace(pw);

        return writer.getBuffer().toString();
    }


}
