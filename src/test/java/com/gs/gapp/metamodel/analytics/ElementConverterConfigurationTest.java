/*
 * Exercises ElementConverterConfiguration through its accessors, its text form, its chaining
 * check, its equality and hash code, and Java serialization. Most tests build instances through a
 * shared helper, and the equality test then varies one value at a time to show which values count.
 */
package com.gs.gapp.metamodel.analytics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.gs.gapp.dsl.IMetatyped;

/**<!-- ------------------------------------------------------------------- -->
 * Tests the jobs of {@link ElementConverterConfiguration} and the rules they rest on.
 * <p>
 * <!-- ------------------------------------------------------------------- -->
 * 
 */
class ElementConverterConfigurationTest {

	/**
	 * Builds five-argument configurations with the flag false, no metatyped converter and a
	 * qualified name under com.example, so StringToInteger becomes com.example.StringToInteger.
	 */
	private static ElementConverterConfiguration configuration(final Class<?> sourceClass, final Class<?> targetClass, final String converterName) {
		return new ElementConverterConfiguration(sourceClass, targetClass, converterName, "com.example." + converterName, false);
	}

	/**
	 * Serializes into memory and reads back a fresh object. The first block must close, and so
	 * flush, the output stream before its bytes are taken.
	 */
	private static Object writeAndRead(final Object object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try(ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		try(ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return in.readObject();
		}
	}

	@Test
	void describesAConverter() {
		// An empty anonymous implementation is enough, since only its identity is checked below.
		IMetatyped metatyped = new IMetatyped() {};
		ElementConverterConfiguration configuration = new ElementConverterConfiguration(
				String.class, Integer.class, "StringToInteger", "com.example.StringToInteger", true, metatyped);

		assertEquals("java.lang.String", configuration.getQualifiedSourceClassName());
		assertEquals("String", configuration.getSimpleSourceClassName());
		assertEquals("java.lang.Integer", configuration.getQualifiedTargetClassName());
		assertEquals("Integer", configuration.getSimpleTargetClassName());
		assertEquals("StringToInteger", configuration.getElementConverterClassName());
		assertEquals("com.example.StringToInteger", configuration.getQualifiedElementConverterClassName());
		assertTrue(configuration.isIsResponsibleOverwritten());
		assertSame(metatyped, configuration.getMetatypedConverter());
		// The text form joins the simple source name, the converter name and the simple target
		// name with arrows.
		assertEquals("String --> StringToInteger --> Integer", configuration.toString());
		// The five-argument constructor leaves the metatyped converter null.
		assertNull(configuration(String.class, Integer.class, "StringToInteger").getMetatypedConverter());
	}

	@Test
	void nullSourceIsAcceptedButNullTargetIsNot() {
		ElementConverterConfiguration configuration = configuration(null, Integer.class, "ToInteger");

		assertNull(configuration.getQualifiedSourceClassName());
		assertNull(configuration.getSimpleSourceClassName());
		assertEquals("null --> ToInteger --> Integer", configuration.toString());
		// A null target is expected to fail at construction, unlike a null source.
		assertThrows(NullPointerException.class, () -> configuration(String.class, null, "FromString"));
	}

	@Test
	void chainsToASourceOfTheTargetClassOrASupertypeOnly() {
		ElementConverterConfiguration stringToArrayList = configuration(String.class, ArrayList.class, "StringToArrayList");
		ElementConverterConfiguration listToString = configuration(List.class, String.class, "ListToString");
		ElementConverterConfiguration stringToList = configuration(String.class, List.class, "StringToList");
		ElementConverterConfiguration arrayListToString = configuration(ArrayList.class, String.class, "ArrayListToString");

		// An ArrayList target meets an ArrayList source, and an exact match chains.
		assertTrue(stringToArrayList.canBeFollowedBy(arrayListToString));
		// List is a supertype of ArrayList, so any result of the first is a valid input for the
		// second.
		assertTrue(stringToArrayList.canBeFollowedBy(listToString));
		// Reversed, a List result need not be an ArrayList, so chaining is refused.
		assertFalse(stringToList.canBeFollowedBy(arrayListToString));
	}

	@Test
	void valueEqualConfigurationsCollapseInSetsAndMaps() {
		ElementConverterConfiguration configuration = configuration(String.class, Integer.class, "StringToInteger");
		// This is a separate instance with the same values, so the set and map lookups can only
		// succeed through equals and hashCode, not identity.
		ElementConverterConfiguration same = configuration(String.class, Integer.class, "StringToInteger");

		Set<ElementConverterConfiguration> set = new HashSet<>(List.of(configuration, same));
		Map<ElementConverterConfiguration, String> map = new HashMap<>();
		map.put(configuration, "found");

		assertEquals(1, set.size());
		assertEquals("found", map.get(same));
	}

	@Test
	void equalityIgnoresFlagAndMetatypedConverterOnly() {
		ElementConverterConfiguration configuration = configuration(String.class, Integer.class, "StringToInteger");
		// Differs in qualified converter name, flag and metatyped converter, yet is expected to be
		// equal, with an equal hash code.
		ElementConverterConfiguration otherFlagAndMetatyped = new ElementConverterConfiguration(
				String.class, Integer.class, "StringToInteger", "com.other.StringToInteger", true, new IMetatyped() {});

		assertEquals(configuration, otherFlagAndMetatyped);
		assertEquals(configuration.hashCode(), otherFlagAndMetatyped.hashCode());
		// Each of these differs in a single value: converter name, source class, null source,
		// target class, and finally the runtime class of an anonymous subclass.
		assertNotEquals(configuration, configuration(String.class, Integer.class, "OtherConverter"));
		assertNotEquals(configuration, configuration(Long.class, Integer.class, "StringToInteger"));
		assertNotEquals(configuration, configuration(null, Integer.class, "StringToInteger"));
		assertNotEquals(configuration, configuration(String.class, Long.class, "StringToInteger"));
		assertNotEquals(configuration, new ElementConverterConfiguration(String.class, Integer.class, "StringToInteger", "com.example.StringToInteger", false) {});

		TransformationStepConfiguration step = new TransformationStepConfiguration();
		otherFlagAndMetatyped.setModelConverterConfiguration(step);
		// The model converter configuration counts in equality, and here it is set on one side
		// only.
		assertNotEquals(configuration, otherFlagAndMetatyped);
		configuration.setModelConverterConfiguration(new TransformationStepConfiguration());
		// TransformationStepConfiguration does not override equals, so two distinct instances
		// compare by identity and still differ.
		assertNotEquals(configuration, otherFlagAndMetatyped);
		configuration.setModelConverterConfiguration(step);
		// Sharing the very same step instance restores equality and an equal hash code.
		assertEquals(configuration, otherFlagAndMetatyped);
		assertEquals(configuration.hashCode(), otherFlagAndMetatyped.hashCode());
	}

	@Test
	void writesAndReadsAConfigurationWithItsTransformationStep() throws Exception {
		ElementConverterConfiguration configuration = configuration(null, Integer.class, "ToInteger");
		// With a null source and no step, the copy read back equals the original.
		assertEquals(configuration, writeAndRead(configuration));

		configuration.setModelConverterConfiguration(new TransformationStepConfiguration());
		// The step is Serializable, so it travels with the configuration, and the target class and
		// text form survive the round trip.
		ElementConverterConfiguration read = (ElementConverterConfiguration)writeAndRead(configuration);

		assertNotNull(read.getModelConverterConfiguration());
		assertEquals(Integer.class, read.getTargetClass());
		assertEquals("null --> ToInteger --> Integer", read.toString());
	}
}
