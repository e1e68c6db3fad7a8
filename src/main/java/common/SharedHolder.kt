/*
 * Exposes the single Marker object through the marker property.
 */
package common

public object SharedHolder {

  public val marker: Marker = Marker

  public object Marker
}
