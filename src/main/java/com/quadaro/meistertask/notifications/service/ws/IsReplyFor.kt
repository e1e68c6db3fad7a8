/*
 * Matches a reply to a ref by identity, not equality.
 */
package com.quadaro.meistertask.notifications.service.ws

private suspend inline fun PhoenixReply.isReplyFor(ref: PhoenixRef): Boolean = this.ref === ref
