package com.quadaro.meisterkit.security.deleteaccount.network.models

/** The accounts service's answer to a delete request; its body carries nothing the app reads. */
class DeleteAccountResponse
