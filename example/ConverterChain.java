/*
 * Prints three converter configurations, then tests every ordered pair of distinct ones to see
 * whether the first can hand its result to the second. Last, it puts them in a hash set to show
 * that value-equal configurations count only once.
 */
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.gs.gapp.metamodel.analytics.ElementConverterConfiguration;

/**<!-- ------------------------------------------------------------------- -->
 * Shows a caller describing element converters, checking which can follow
 * which, and collapsing value-equal configurations in a set.
 * <p>
 * <!-- ------------------------------------------------------------------- -->
 * 
 */
public class ConverterChain {

	public static void main(final String[] args) {
		List<ElementConverterConfiguration> configurations = List.of(
				new ElementConverterConfiguration(null, String.class, "ToString", "example.ToString", false),
				new ElementConverterConfiguration(String.class, ArrayList.class, "StringToArrayList", "example.StringToArrayList", false),
				new ElementConverterConfiguration(Collection.class, Integer.class, "CollectionToInteger", "example.CollectionToInteger", true));

		for(ElementConverterConfiguration configuration : configurations) {
			System.out.println(configuration);
		}
		for(ElementConverterConfiguration first : configurations) {
			for(ElementConverterConfiguration second : configurations) {
				// Pairs whose second has no source class are skipped, so ToString only appears
				// first. The test class expects StringToArrayList then CollectionToInteger to
				// chain, since ArrayList is a Collection.
				if(first != second && second.getSourceClass() != null) {
					System.out.println(first.getElementConverterClassName() + " can be followed by "
							+ second.getElementConverterClassName() + ": " + first.canBeFollowedBy(second));
				}
			}
		}

		Set<ElementConverterConfiguration> set = new HashSet<>(configurations);
		// This differs from the second entry only in the flag, which equality is expected to
		// ignore, so the set should stay at three.
		set.add(new ElementConverterConfiguration(String.class, ArrayList.class, "StringToArrayList", "example.StringToArrayList", true));
		System.out.println("distinct configurations: " + set.size());
	}
}
