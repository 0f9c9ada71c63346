package analytics;

import definitions.Definition;

import factories.DefinitionFactory;

import modules.ModuleDsl;

public final class Subscribe {

    /**
     * Registers the new factory with mod before returning it, so the caller gets an already
     * registered factory.
     */
    public static DefinitionFactory subscribe(Definition source, ModuleDsl mod) {
        DefinitionFactory sub = new DefinitionFactory<>(source);
        mod.register(sub);

        return sub;
    }
}
