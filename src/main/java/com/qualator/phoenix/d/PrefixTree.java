package com.qualator.phoenix.d;

import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 前缀树
 *
 * @param <T> the element type
 */

public final class PrefixTree<T> {
    private static final PrefixTree<?>[] EMPTY_CHILDREN = new PrefixTree[0];

    private final char startChar;
    private final PrefixTree<T>[] children;
    public final List<T> values;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private PrefixTree(char startChar, PrefixTree<T>[] children, List<T> values) {
        this.values = new ArrayList<T>();
        this.startChar = startChar;
        this.children = children;

        for (T value : values) {
            if (value != null) {
                this.values.add(value);
            }
        }

    }

    public PrefixTree<T> getChild(char ch) {
        int chIndex = ch - this.startChar;
        return chIndex >= 0 && chIndex < this.children.length ? this.children[chIndex] : null;
    }

    public List<T> lookup(String text) {
        List<T> ret = null;

        if (!TextUtils.isEmpty(text)) {
            PrefixTree<T> curPrefixNode = this;
            PrefixTree<T> matchedPrefixNode = curPrefixNode;
            int index = 0;

            // 逐字符向下匹配，直到没有对应子节点，返回最后一个匹配到的节点的值
            while (curPrefixNode != null && index < text.length()) {
                char ch = text.charAt(index++);

                curPrefixNode = curPrefixNode.getChild(ch);
                if (curPrefixNode != null) {
                    matchedPrefixNode = curPrefixNode;
                }
            }
            if (matchedPrefixNode != null) {
                ret = matchedPrefixNode.values;
            }
        }

        return ret;
    }

    public static <S> PrefixTree.Builder<S> builder() {
        return new PrefixTree.Builder<S>(null, '\u0000');
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        this.appendTo(sb, 0);
        return sb.toString();
    }

    private void appendTo(StringBuilder sb, int level) {
        sb.append(this.values).append(" {");
        ++level;
        for (int i = 0; i < this.children.length; i++) {
            PrefixTree<T> child = this.children[i];
            if (child != null) {
                sb.append('\n');
                int lvl = level;
                while (--lvl >= 0) {
                    sb.append("  ");
                }

                sb.append('\'').append((char) (this.startChar + i)).append("\':");
                child.appendTo(sb, level);
            }
        }

        sb.append("}");
    }

    public final static class Builder<S> {
        List<S> values = new ArrayList<S>();
        final List<PrefixTree.Builder<S>> children = new ArrayList<PrefixTree.Builder<S>>();
        final char ch;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        Builder(S value, char ch) {
            values.add(value);
            this.ch = ch;
        }

        public PrefixTree.Builder<S> add(String key, S value) {
            insert(this, key, value);
            return this;
        }

        public static <S> void insert(PrefixTree.Builder<S> builder, String key, S value) {
            PrefixTree.Builder<S> root = builder;
            int n = key.length();

            for (int i = 0; i < n; i++) {
                char ch = key.charAt(i);
                PrefixTree.Builder<S> cur = null;

                for (PrefixTree.Builder<S> child : root.children) {
                    if (child.ch == ch) {
                        cur = child;
                        break;
                    }
                }

                if (cur == null) {
                    cur = new PrefixTree.Builder<S>(null, ch);

                    root.children.add(cur);
                }

                root = cur;
            }

            root.values.add(value);
        }

        public PrefixTree<S> build() {
            int size = children.size();
            char startChar = '\u0000';
            PrefixTree<S>[] indexedlikeChildren;
            if (size == 0) {
                indexedlikeChildren = (PrefixTree<S>[]) EMPTY_CHILDREN;
            } else {
                Collections.sort(children, new Comparator<PrefixTree.Builder<?>>() {
                    public int compare(PrefixTree.Builder<?> a, PrefixTree.Builder<?> b) {
                        return a.ch - b.ch;
                    }
                });
                startChar = children.get(0).ch;
                char endChar = children.get(size - 1).ch;
                int subTreeNum = endChar - startChar + 1;
                indexedlikeChildren = (PrefixTree<S>[]) new PrefixTree[subTreeNum];

                for (int i = 0; i < size; i++) {
                    PrefixTree.Builder<S> builder = children.get(i);
                    indexedlikeChildren[builder.ch - startChar] = builder.build();
                }
            }

            return new PrefixTree<S>(startChar, indexedlikeChildren, values);
        }
    }
}
