package com.gs.gapp.metamodel.analytics;

import java.io.Serializable;

/**<!-- ------------------------------------------------------------------- -->
 * This class represents the configuration of one transformation step, i.e. the
 * model converter that element converter configurations belong to.
 * <p>
 * <!-- ------------------------------------------------------------------- -->
 * 
 */
public class TransformationStepConfiguration
implements Serializable {
	
	/** The serialization UID for this class */
	private static final long serialVersionUID = 3140528297712658413L;
}
