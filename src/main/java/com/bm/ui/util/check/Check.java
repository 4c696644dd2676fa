package com.bm.ui.util.check;

/**
 * An implementation may show UI when it fails, as the dialog-based checks do.
 */
public interface Check {
    /**
     * 检测
     *
     * @return 检测是否通过
     */
    boolean verify();
}
