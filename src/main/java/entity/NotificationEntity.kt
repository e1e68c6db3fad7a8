package entity

/**
 * A row of the NotificationEntity table: one notification as the store keeps it ([product] is the
 * `Product` name, [timestamp] in epoch milliseconds).
 */
public data class NotificationEntity(
    public val id: Long,
    public val product: String,
    public val target_type: String,
    public val target_token: String,
    public val title: String,
    public val avatar_url: String?,
    public val timestamp: Long?,
    public val is_mention: Boolean,
    public val is_read: Boolean,
)
