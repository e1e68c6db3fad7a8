package app.result

/** What a request or a result without an id is handed on as. */
interface PermissionData
