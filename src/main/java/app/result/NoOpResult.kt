/*
 * A stateless singleton PermissionData; all references share one instance.
 */
package app.result

object NoOpResult : PermissionData
