package com.quadaro.meistertask.features.project.edit.addmember.usecase

/**
 * CanEmailsBeAddedToTeam may omit requested emails from the returned map.
 */
interface TeamEmailChecker {
    /**
     * Given a list of emails it returns a Map<String,Boolean> which indicates for each given email if it can be added to the team.
     */
    suspend fun checkEmails(emails: List<String>): Map<String, Boolean>
}
