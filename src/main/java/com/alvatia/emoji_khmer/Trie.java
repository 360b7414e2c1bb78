/*
 * Stores words as a character tree for prefix lookup. insert walks from the root, adds a child
 * node for each missing letter and marks the last node terminal. wordsWithPrefix follows the same
 * path and gathers every terminal node below it. Each node keeps its full string from the root, so
 * collected words need no rebuilding.
 */
package com.alvatia.emoji_khmer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trie {
    protected String prefix = null;
    protected boolean terminal = false;
    protected final Map<Character, Trie> children;

    public Trie() {
        this(null);
    }

    private Trie(String prefix) {
        this.prefix = prefix;
        children = new HashMap<Character, Trie>();
    }

    /**
     * The child's prefix extends this node's prefix: node "ca" given 't' creates "cat", and the
     * root, whose prefix is null, yields just "t".
     */
    protected void addChild(char letter) {
        final String childPrefix = prefix == null
                ? Character.toString(letter)
                : prefix + letter;
        children.put(letter, new Trie(childPrefix));
    }

    protected Collection<String> collectWords() {
        final List<String> words = new ArrayList<String>();
        if (terminal)
            words.add(prefix);
        for (final Map.Entry<Character, Trie> entry : children.entrySet()) {
            words.addAll(entry.getValue().collectWords());
        }
        return words;
    }

    /**
     * A letter with no child ends the search with an empty list, and an empty prefix returns every
     * stored word. Order follows HashMap iteration, so it is unspecified.
     */
    public Collection<String> wordsWithPrefix(String prefix) {
        Trie current = this;
        for (final char letter : prefix.toCharArray()) {
            if (!current.children.containsKey(letter))
                return Collections.emptyList();
            else
                current = current.children.get(letter);
        }
        return current.collectWords();
    }

    /**
     * Inserting the same word twice re-marks the same node, so the word is still reported once.
     */
    public void insert(String word) {
        if (word == null)
            throw new IllegalArgumentException("Cannot add null to a Trie");
        Trie current = this;
        for (char letter : word.toCharArray()) {
            if (!current.children.containsKey(letter))
                current.addChild(letter);
            current = current.children.get(letter);
        }
        current.terminal = true;
    }
}
