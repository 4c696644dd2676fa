package com.bm.ui.bluetooth;

/**
 * Set in BluetoothWeightActivity.captureScreen from the BMI value.
 */
enum BmiLevel {
    /**
     * 偏瘦
     */
    THIN,
    /**
     * 正常
     */
    NORMAL,
    /**
     * 偏胖
     */
    FAT,
    /**
     * 严重偏胖
     */
    VERYFAT;

}
