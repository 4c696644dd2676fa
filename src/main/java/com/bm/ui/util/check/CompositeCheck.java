/*
 * Runs the added checks in the order they were added and stops at the first failure, so at most
 * one failing check shows its dialog. With no checks added, verify returns true.
 */
package com.bm.ui.util.check;

import java.util.ArrayList;
import java.util.List;

/**
 * Check的组合体, 可以先添加多个Check, 最后再一次性验证是否全部通过
 */
public final class CompositeCheck implements Check {
    private List<Check> checks = new ArrayList<Check>();

    public final void addCheck(Check c) {
        checks.add(c);
    }

    @Override
    public final boolean verify() {
        boolean allVerified = true;
        for (Check c : checks) {
            allVerified &= c.verify();
            if (!allVerified) { // 没通过
                break;
            }
        }
        return allVerified;
    }
}
