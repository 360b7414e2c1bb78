/*
 * Checks three small helpers under Robolectric, which routes android.util.Log into ShadowLog so
 * the log test can read entries back: prefix listing in Trie, the copying of upper case in
 * CaseMatcher.matchCase, and the tagged logging of DebugLog.
 */
package com.alvatia.emoji_khmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void trieGivesEachInsertedWordOnceByPrefix() {
        Trie trie = new Trie();
        for (String word : new String[] {"key", "keys", "kite", "key"})
            trie.insert(word);
        // Checked by count because the set comparison below would hide a second "key" left by the
        // repeated insert.
        assertEquals(2, trie.wordsWithPrefix("ke").size());
        assertEquals(new HashSet<>(Arrays.asList("key", "keys")), new HashSet<>(trie.wordsWithPrefix("ke")));
        // The empty prefix matches every stored word.
        assertEquals(new HashSet<>(Arrays.asList("key", "keys", "kite")), new HashSet<>(trie.wordsWithPrefix("")));
        assertTrue(trie.wordsWithPrefix("kez").isEmpty());
    }

    @Test
    public void trieRefusesNull() {
        assertThrows(IllegalArgumentException.class, () -> new Trie().insert(null));
    }

    @Test
    public void matchCaseCopiesUpperCaseUpToTheShorterLengthAndNeverLowercases() {
        // Traced: 'A' is upper so 'x' becomes 'X', 'b' is lower so 'y' stays, and 'z' lies past
        // the end of "Ab" and stays, giving "Xyz".
        assertEquals("Xyz", CaseMatcher.matchCase("Ab", "xyz"));
        assertEquals("XY", CaseMatcher.matchCase("ABC", "xY"));
        assertEquals("XY", CaseMatcher.matchCase("ab", "XY"));
    }

    @Test
    public void debugLogWritesUnderThePrefixedTagAtDebugLevel() {
        DebugLog.logDebug("unit", "hello");
        DebugLog.logError("unit", "failed", new IllegalStateException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("pakplagetypelog_unit");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        // logError also logs at DEBUG, joining the message, the throwable and its stack trace into
        // one entry.
        assertTrue(logs.get(1).msg.startsWith("failed: java.lang.IllegalStateException: boom\n\tat "));
    }
}
