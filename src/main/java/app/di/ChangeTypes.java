/*
 * Registers a Koin bean definition in a module as a single-instance factory, and maps change-type
 * codes 1 to 5 to names.
 */
package app.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.SingleInstanceFactory;

public final class ChangeTypes {
  public static void dispatch(BeanDefinition callback, Module module) {
    module.indexPrimaryType(new SingleInstanceFactory<>(callback));
  }

  public static String changeTypeName(int type) {
    switch (type) {
      case 1:
        return "Set";
      case 2:
        return "MergeSet";
      case 3:
        return "Update";
      case 4:
        return "Argument";
      case 5:
        return "ArrayArgument";
      default:
        // Other codes throw a NullPointerException, since throw null raises one.
        throw null;
    }
  }
}
