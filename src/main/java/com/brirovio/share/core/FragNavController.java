/*
 * Keeps a back stack of fragments per tab index and a most-recent-first history of tabs left.
 * Every navigation call becomes one FragmentTransaction that detaches or removes the old top
 * screen and attaches or adds the new one, committed through commit. A screen that gets covered is
 * only detached, so it keeps its state; popped or replaced screens are removed. Until switchTab
 * first runs, currentTab is -1, and getCurrentFrag and getSize report nothing.
 */
package com.brirovio.share.core;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * One stack of screens per bottom tab in one container: the screen on top of the current tab is attached,
 * every other one is detached (so it keeps its state and builds its view again when it comes back). A tab's
 * first screen comes from the RootFragmentListener when the tab is first shown; a tab without a root shows
 * an empty container.
 */
public class FragNavController {

    /** Gives the first screen of a tab, or null when the tab has none. */
    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    /** The tabs in the order they were left, for Back on a tab's root. */
    public static class FragHistory {
        private final Deque<Integer> tabs = new ArrayDeque<>();

        /**
         * Removes before pushing so each tab appears once, with the latest at the head: leaving 2,
         * then 1, then 2 again gives [2, 1].
         */
        void push(int tab) {
            tabs.remove(tab);
            tabs.push(tab);
        }

        Integer pop() {
            // poll gives null on an empty history, which switchToPreviousTab takes as no tab to go
            // back to.
            return tabs.poll();
        }

        public void emptyStack() {
            tabs.clear();
        }
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final RootFragmentListener rootFragmentListener;
    private final SparseArray<Deque<Fragment>> stacks = new SparseArray<>();
    private final FragHistory fragHistory = new FragHistory();
    private int currentTab = -1;

    public FragNavController(FragmentManager fragmentManager, int containerId, RootFragmentListener rootFragmentListener) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.rootFragmentListener = rootFragmentListener;
    }

    public FragHistory getFragHistory() {
        return fragHistory;
    }

    public int getCurrentStackIndex() {
        return currentTab;
    }

    private Deque<Fragment> stack(int tab) {
        // Created on first use and never removed, so callers always get a deque, empty for a tab
        // not yet shown.
        Deque<Fragment> stack = stacks.get(tab);
        if (stack == null) {
            stack = new ArrayDeque<>();
            stacks.put(tab, stack);
        }
        return stack;
    }

    /** The screen on top of the current tab, or null. */
    public Fragment getCurrentFrag() {
        return currentTab < 0 ? null : stack(currentTab).peek();
    }

    /** Screens in the current tab's stack, its root included. */
    public int getSize() {
        return currentTab < 0 ? 0 : stack(currentTab).size();
    }

    public void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        // The old top must be detached before currentTab changes, because detachCurrent finds it
        // through getCurrentFrag.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        if (currentTab >= 0) {
            fragHistory.push(currentTab);
        }
        currentTab = index;
        Deque<Fragment> stack = stack(index);
        // The root is asked for only while the stack is empty, so each tab's root fragment is
        // built once and then reused.
        if (stack.isEmpty()) {
            Fragment root = rootFragmentListener.getRootFragment(index);
            if (root != null) {
                stack.push(root);
            }
        }
        show(transaction, stack.peek());
        commit(transaction);
    }

    /** Back to the tab left before this one; false when there is none. */
    public boolean switchToPreviousTab() {
        // The tab being left is not pushed into the history, so repeated Back walks further back
        // rather than toggling between two tabs.
        Integer previous = fragHistory.pop();
        if (previous == null) {
            return false;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        currentTab = previous;
        show(transaction, stack(previous).peek());
        commit(transaction);
        return true;
    }

    public void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        stack(currentTab).push(fragment);
        show(transaction, fragment);
        commit(transaction);
    }

    public void popFragment() {
        popFragments(1);
    }

    /** Pops up to n screens, never the tab's root. */
    public void popFragments(int n) {
        Deque<Fragment> stack = stack(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The size check keeps the root: with four screens, popFragments(2) removes two and leaves
        // two, and Integer.MAX_VALUE stops at one.
        for (int i = 0; i < n && stack.size() > 1; i++) {
            transaction.remove(stack.pop());
        }
        // The new top was only detached when it was covered, so show attaches it again with its
        // state.
        show(transaction, stack.peek());
        commit(transaction);
    }

    /** Back to the current tab's root. */
    public void clearStack() {
        popFragments(Integer.MAX_VALUE);
    }

    /** The fragment becomes the current tab's only screen. */
    public void setNewRootFragment(Fragment fragment) {
        Deque<Fragment> stack = stack(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike popFragments this removes the root too, so the tab's old root is dropped for
        // good.
        while (!stack.isEmpty()) {
            transaction.remove(stack.pop());
        }
        stack.push(fragment);
        show(transaction, fragment);
        commit(transaction);
    }

    /** The fragment takes the place of the screen on top of the current tab. */
    public void replaceFragment(Fragment fragment) {
        Deque<Fragment> stack = stack(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!stack.isEmpty()) {
            transaction.remove(stack.pop());
        }
        stack.push(fragment);
        show(transaction, fragment);
        commit(transaction);
    }

    private void detachCurrent(FragmentTransaction transaction) {
        Fragment current = getCurrentFrag();
        if (current != null && current.isAdded()) {
            transaction.detach(current);
        }
    }

    private void show(FragmentTransaction transaction, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // A fragment still held by the manager, whether attached or detached, is attached; only a
        // new one is added to the container.
        if (fragment.isAdded() || fragment.isDetached()) {
            transaction.attach(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
    }

    /** At once where it can, so the next push sees this one added; queued when called from a transaction. */
    private static void commit(FragmentTransaction transaction) {
        // Both forms allow state loss, so navigating after the activity has saved its state does
        // not throw. The queued fallback covers the IllegalStateException thrown while the manager
        // is already executing transactions.
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException executing) {
            transaction.commitAllowingStateLoss();
        }
    }
}
