/*
 * Copies uppercase positions from the template onto the suggestion over their shared length and
 * never lowercases anything: template "Hel" with suggestion "hello" gives "Hello".
 */
package com.alvatia.emoji_khmer;

public class CaseMatcher {
    public static String matchCase(String template, String suggestion) {
        StringBuilder mutableSuggestion = new StringBuilder(suggestion);
        for (int i = 0; i < suggestion.length() && i < template.length(); i++) {
            if (Character.isUpperCase(template.charAt(i)))
                mutableSuggestion.setCharAt(i, Character.toUpperCase(mutableSuggestion.charAt(i)));
        }
        return mutableSuggestion.toString();
    }
}
