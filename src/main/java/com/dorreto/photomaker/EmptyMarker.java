/*
 * An interface with no members; implementing it adds no methods.
 */
package com.dorreto.photomaker;

public interface EmptyMarker {

}
