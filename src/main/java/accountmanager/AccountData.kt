package accountmanager

/** What signs a phone's account in again: its base (the account id) and its lasting login code. */
data class AccountData(val accountId: Int, val loginCode: String)
