/*
 * Runs JUnit tests in Robolectric's sandbox, with a class loader setup that also loads
 * javax.microedition classes. For each test method, the runner wraps Robolectric's own
 * configuration in Config, which copies all its settings by reflection and changes only
 * shouldAcquire.
 */
package org.meltavan.shoushike.wvga;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric loads no "javax." class inside its sandbox, so the app's own javax.microedition
 * layer would meet another android.app.Activity than the one it extends. This runner has the
 * sandbox load javax.microedition as well.
 */
public class J2meRunner extends RobolectricTestRunner {
	public J2meRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new Config(super.createClassLoaderConfig(method));
	}

	static class Config extends InstrumentationConfiguration {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		Config(InstrumentationConfiguration c) {
			// Each setting is read by its field name; a name that InstrumentationConfiguration
			// does not declare makes get throw, so the runner fails before any test runs.
			super((Map<String, String>) get(c, "classNameTranslations"), (Collection) get(c, "interceptedMethods"),
					(Collection<String>) get(c, "instrumentedPackages"), (Collection<String>) get(c, "instrumentedClasses"),
					(Collection<String>) get(c, "classesToNotAcquire"), (Collection<String>) get(c, "packagesToNotAcquire"),
					(Collection<String>) get(c, "classesToNotInstrument"), (Collection<String>) get(c, "packagesToNotInstrument"),
					(String) get(c, "classesToNotInstrumentRegex"));
		}

		static Object get(Object o, String name) {
			try {
				// Looks the field up on InstrumentationConfiguration itself rather than on o's
				// class, so subclass instances work too.
				Field f = InstrumentationConfiguration.class.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public boolean shouldAcquire(String name) {
			// Other names keep Robolectric's own decision.
			return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
		}
	}
}
