/*
 * A singleton PermissionData with no fields; every use shares one instance.
 */
package app.result

object EmptyResult : PermissionData
