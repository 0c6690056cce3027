package com.gs.gapp.metamodel.analytics;

import com.gs.gapp.dsl.IMetatyped;

import java.io.Serializable;

/**<!-- ------------------------------------------------------------------- -->
 * This class represents a model element converter configuration, i.e. the
 * converter to be used to convert from source domain model element to
 * target domain model element.
 * <p>
 * <!-- ------------------------------------------------------------------- -->
 * 
 */
public class ElementConverterConfiguration
implements Serializable {
	
	/** The serialization UID for this class */
	private static final long serialVersionUID = -7404323434867638639L;

	/** Contains the model converter configuration of this element converter configuration. */
	private TransformationStepConfiguration modelConverterConfiguration = null;
	
	/** Contains the name of the model element converter */
	private final String elementConverterClassName;

	/** The qualified class name of the model element converter */
	private final String qualifiedElementConverterClassName;
	
	/** Contains the source domain class. */
	private final Class<?> sourceClass;
	
	/** Contains the qualified source domain class name of this model converter configuration. */
	private final String qualifiedSourceClassName;
	
	/** Contains the simple source domain class name of this model converter configuration. */
	private final String simpleSourceClassName;
	
	/** Contains the target domain class. */
	private final Class<?> targetClass;
	
	/** Contains the qualified target domain class name of this model converter configuration. */
	private final String qualifiedTargetClassName;
	
	/** Contains the simple target domain class name of this model converter configuration. */
	private final String simpleTargetClassName;
	
	/** Contains the configuration parameter which indicates if the 'isResponsible' method
	 *  of an element converter was overwritten or not  */
	private final boolean isIsResponsibleOverwritten;
	
	/** Contains the metatyped converter of this element converter configuration */
	private final IMetatyped metatypedConverter;
	
	/**<!-- ------------------------------------------------------------------- -->
	 * Constructor.
	 * 	 
	 * @param sourceClass the source class
	 * @param targetClass the target class
	 * @param elementConverterClassName the converter class name
	 * @param qualifiedElementConverterClassName the qualified converter class name 
	 * @param isIsResponsibleOverwritten indicates whether the 'isResponsible' method of an 
	 *        element converter was overwritten or not  
	 * 
	 */
	public ElementConverterConfiguration(
			final Class<?> sourceClass, 
			final Class<?> targetClass, 
			final String elementConverterClassName, 
			final String qualifiedElementConverterClassName,
			final boolean isIsResponsibleOverwritten) {
		// Delegates with no metatyped converter, so getMetatypedConverter returns null for
		// instances built this way.
		this(sourceClass, 
			 targetClass, 
			 elementConverterClassName, 
			 qualifiedElementConverterClassName,
			 isIsResponsibleOverwritten, null);
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * Constructor.
	 * 	 
	 * @param sourceClass the source class
	 * @param targetClass the target class
	 * @param elementConverterClassName the converter class name
	 * @param qualifiedElementConverterClassName the qualified converter class name 
	 * @param isIsResponsibleOverwritten indicates whether the 'isResponsible' method of an 
	 *        element converter was overwritten or not  
	 * 
	 */
	public ElementConverterConfiguration(
			final Class<?> sourceClass, 
			final Class<?> targetClass, 
			final String elementConverterClassName, 
			final String qualifiedElementConverterClassName,
			final boolean isIsResponsibleOverwritten,
			final IMetatyped metatypedConverter) {
		
		this.elementConverterClassName = elementConverterClassName;
		this.qualifiedElementConverterClassName = qualifiedElementConverterClassName;
		
		this.sourceClass = sourceClass;
		// A null source class is accepted, and both derived source names are then null too.
		this.qualifiedSourceClassName = sourceClass==null? null : sourceClass.getName();
		this.simpleSourceClassName = sourceClass==null? null : sourceClass.getSimpleName();
		this.targetClass = targetClass;
		// Unlike the source class, the target class must not be null; a null target throws a
		// NullPointerException here.
		this.qualifiedTargetClassName = targetClass.getName();
		this.simpleTargetClassName = targetClass.getSimpleName();

		this.isIsResponsibleOverwritten = isIsResponsibleOverwritten;
		
		this.metatypedConverter = metatypedConverter;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the qualifiedSourceClassName
	 */
	public String getQualifiedSourceClassName() {
		// Null when the configuration was built without a source class.
		return qualifiedSourceClassName;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the simpleSourceClassName
	 */
	public String getSimpleSourceClassName() {
		// Null when the configuration was built without a source class.
		return simpleSourceClassName;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the qualifiedTargetClassName
	 */
	public String getQualifiedTargetClassName() {
		return qualifiedTargetClassName;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the simpleTargetClassName
	 */
	public String getSimpleTargetClassName() {
		return simpleTargetClassName;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the isIsResponsibleOverwritten
	 */
	public boolean isIsResponsibleOverwritten() {
		return isIsResponsibleOverwritten;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the sourceClass
	 */
	public Class<?> getSourceClass() {
		// May be null; the constructor does not require a source class.
		return sourceClass;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the targetClass
	 */
	public Class<?> getTargetClass() {
		return targetClass;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @return the modelConverterConfiguration
	 */
	public TransformationStepConfiguration getModelConverterConfiguration() {
		// Null until the setter has been called.
		return modelConverterConfiguration;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * @param modelConverter the modelConverterConfiguration to set
	 */
	protected void setModelConverterConfiguration(final TransformationStepConfiguration modelConverter) {
		// Setting this alters equality and the hash code of this configuration.
		this.modelConverterConfiguration = modelConverter;
	}
	
	/**<!-- ------------------------------------------------------------------- -->
	 * @return the elementConverterClassName
	 */
	public String getElementConverterClassName() {
		return elementConverterClassName;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * Checks if <code>otherElementConverterConfiguration</code> can be connected 
	 * sequentially.
	 * 
	 * @param otherElementConverterConfiguration
	 * @return <code>true</code> if an execution order exists, otherwise <code>false</code>
	 */
	public boolean canBeFollowedBy(final ElementConverterConfiguration otherElementConverterConfiguration) {
		boolean result = false;
		
		Class<?> firstClass = this.getTargetClass();
		// The other configuration and its source class must both be non-null, or the assignability
		// check throws a NullPointerException.
		Class<?> secondClass = otherElementConverterConfiguration.getSourceClass();
		
		// The check runs from this target to the other source: it holds when the other's source
		// class is the same as, or a supertype of, this target class. Example: a target of
		// ArrayList can be followed by a source of List, but a target of List cannot be followed
		// by a source of ArrayList.
		if(secondClass.isAssignableFrom(firstClass)) {
			result = true;
		}
		
		return result;
	}
	
	/**<!-- ------------------------------------------------------------------- -->
	 * {@inheritDoc}
	 *
	 */
	@Override
	public String toString() {
		// String.valueOf is needed because the source name can be null and the StringBuilder
		// constructor throws on a null String; a null source prints as "null".
		return new StringBuilder(String.valueOf(simpleSourceClassName))
			.append(" --> ")
			.append(elementConverterClassName)
			.append(" --> ")
			.append(simpleTargetClassName).toString();
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * {@inheritDoc}
	 *
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only these four fields take part, the same ones equals compares, so configurations that
		// differ only in class objects, the isResponsible flag or the metatyped converter are
		// equal. Classes are matched by qualified name, so same-named classes from different class
		// loaders count as equal.
		result = prime * result	+ ((elementConverterClassName == null) ? 0 : elementConverterClassName.hashCode());
		// This field can change through the protected setter, so the hash code changes with it; do
		// not set it while the object sits in a hash-based collection.
		result = prime * result	+ ((modelConverterConfiguration == null) ? 0 : modelConverterConfiguration.hashCode());
		result = prime * result	+ ((qualifiedSourceClassName == null) ? 0 : qualifiedSourceClassName.hashCode());
		result = prime * result	+ ((qualifiedTargetClassName == null) ? 0 : qualifiedTargetClassName.hashCode());
		return result;
	}

	/**<!-- ------------------------------------------------------------------- -->
	 * {@inheritDoc}
	 *
	 */
	@Override
	public boolean equals(final Object obj) {
		if(this == obj) {
			return true;
		}
		if(obj == null) {
			return false;
		}
		// An exact class match is required, so a subclass instance never equals a base-class
		// instance even with identical fields.
		if(getClass() != obj.getClass()) {
			return false;
		}
		ElementConverterConfiguration other = (ElementConverterConfiguration)obj;
		if(elementConverterClassName == null) {
			if(other.elementConverterClassName != null) {
				return false;
			}
		} else if(!elementConverterClassName.equals(other.elementConverterClassName)) {
			return false;
		}
		if(modelConverterConfiguration == null) {
			if(other.modelConverterConfiguration != null) {
				return false;
			}
		} else if(!modelConverterConfiguration.equals(other.modelConverterConfiguration)) {
			return false;
		}
		if(qualifiedSourceClassName == null) {
			if(other.qualifiedSourceClassName != null) {
				return false;
			}
		} else if(!qualifiedSourceClassName.equals(other.qualifiedSourceClassName)) {
			return false;
		}
		if(qualifiedTargetClassName == null) {
			if(other.qualifiedTargetClassName != null) {
				return false;
			}
		} else if(!qualifiedTargetClassName.equals(other.qualifiedTargetClassName)) {
			return false;
		}
		return true;
	}

	public IMetatyped getMetatypedConverter() {
		// Null when the five-argument constructor was used.
		return metatypedConverter;
	}

	public String getQualifiedElementConverterClassName() {
		return qualifiedElementConverterClassName;
	}


}
