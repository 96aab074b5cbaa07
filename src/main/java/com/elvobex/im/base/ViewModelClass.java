/*
 * Finds the ViewModel class that a page passes as the type argument of a generic superclass, so
 * BaseFragment can create it without the subclass naming it again.
 */
package com.elvobex.im.base;

import com.elvobex.im.viewmodel.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 取页面类声明的 ViewModel 泛型参数
 */
final class ViewModelClass {
    private ViewModelClass() {
    }

    @SuppressWarnings("unchecked")
    static <VM extends BaseViewModel> Class<VM> of(Class<?> page) {
        for (Class<?> type = page; type != null; type = type.getSuperclass()) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // Only the first argument is read; a type variable such as T is not a Class, so
                // the search moves up one class and tries again.
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) return (Class<VM>) arg;
            }
        }
        throw new IllegalArgumentException(page + " declares no ViewModel type");
    }
}
