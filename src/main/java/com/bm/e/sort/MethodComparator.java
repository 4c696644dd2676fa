/*
 * Sorts objects by a String returned from a no-argument method called through reflection, compared
 * with a Collator for the default locale.
 */
package com.bm.e.sort;

import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 通用的反射方法比较器
 * 使用泛型对传入比较对象做类型限定，方法返回为String类型，可根据order排序
 */
public final class MethodComparator<T> implements Comparator<T> {

    private Method method;

    private String order = "desc";

    private static Collator collator = Collator.getInstance(Locale.getDefault());

    public MethodComparator(Method method, String... order) {

        this.method = method;
        // Only the first extra argument counts. Any value other than "desc" sorts ascending, and
        // passing none keeps the descending default.
        if (order != null && order.length > 0) {
            this.order = order[0];
        }

    }

    @Override
    public final int compare(T lhs, T rhs) {
        int result = 0;
        try {
            String propA = (String) method.invoke(lhs);
            String propB = (String) method.invoke(rhs);
            result = collator.compare(propA, propB);
            if ("desc".equals(order)) {
                result = 0 - result;
            }
            
        }
        catch (Exception e) {
            // A call that throws or does not return a String makes the pair compare as equal.
            e.printStackTrace();
        }
        return result;
    }

}
