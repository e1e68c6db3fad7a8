/*
 * Builds its message from both arguments: 7 and "gone" give "Project 7 was unsynced! gone".
 */
package com.quadaro.meistertask.sync.exception

class UnsyncedProjectException(
  projectId: Long,
  cause: String
) : Exception("Project $projectId was unsynced! $cause")
