/*
 * Finds the binding class named as a type argument and inflates it. Starting at the concrete
 * class, it inspects each class's generic superclass declaration. For the first type argument that
 * is a ViewBinding class, it calls that class's static inflate(LayoutInflater, ViewGroup, boolean)
 * reflectively with attachToParent false. The returned object becomes the binding field of
 * BaseActivity or BaseFragment.
 */
package com.ly.tool.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding named by the type argument of BaseActivity/BaseFragment, walking up the
 * concrete class's superclass chain (a base such as BaseAdActivity&lt;VB&gt; may sit in between).
 */
final class BindingInflater {

    private BindingInflater() {
    }

    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            // A superclass declared without type arguments moves the walk one level up; e.g. for
            // Home extends BaseActivity<HomeBinding> the first step already matches.
            if (!(superType instanceof ParameterizedType)) continue;
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                // A type variable such as VB in an intermediate generic base is not a Class, so it
                // is skipped and the search continues upward.
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        return (VB) ((Class<?>) argument)
                                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        // Failing to find or invoke inflate is rethrown unchecked, so the screen
                        // fails while it is being created.
                        throw new IllegalStateException("cannot inflate " + argument, e);
                    }
                }
            }
        }
        // Reached only when no class in the chain names a concrete ViewBinding type argument.
        throw new IllegalStateException("no ViewBinding type argument on " + type);
    }
}
