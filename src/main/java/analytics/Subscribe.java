/*
 * Wraps a bean definition in a new factory instance factory, indexes it under its primary type in
 * the given module, and returns it.
 */
package analytics;

import org.koin.core.definition.BeanDefinition;

import org.koin.core.instance.FactoryInstanceFactory;

import org.koin.core.module.Module;

public final class Subscribe {

    public static FactoryInstanceFactory subscribe(BeanDefinition source, Module mod) {
        FactoryInstanceFactory sub = new FactoryInstanceFactory<>(source);
        mod.indexPrimaryType(sub);

        return sub;
    }
}
