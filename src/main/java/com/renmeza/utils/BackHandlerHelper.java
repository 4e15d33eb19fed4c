/*
 * Offers a back press to child fragments that implement FragmentBackHandler, newest first, then
 * falls back to popping the back stack, and returns whether anything consumed it.
 */
package com.renmeza.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 返回键分发：先交给可见的、实现了 FragmentBackHandler 的子 Fragment 处理
 */
public class BackHandlerHelper {

    public interface FragmentBackHandler {
        /** 返回 true 表示已处理 */
        boolean onBackPressed();
    }

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walks from the last-added fragment backwards, so the topmost one gets the first chance.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            // Needs both isVisible and the user-visible hint, and stops at the first handler that
            // returns true.
            if (child.isVisible() && child.getUserVisibleHint() && child instanceof FragmentBackHandler
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        // Reached only when no handler consumed the press; popping counts as handled.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }
}
