package com.gs.gapp.dsl;

/**<!-- ------------------------------------------------------------------- -->
 * This interface stands for an element that carries a metatype, e.g. the
 * metatyped converter of an element converter configuration.
 * <p>
 * <!-- ------------------------------------------------------------------- -->
 * 
 */
public interface IMetatyped {
}
