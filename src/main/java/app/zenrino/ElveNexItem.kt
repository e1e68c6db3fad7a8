package app.zenrino

import com.quadaro.shared.model.ui.task.ElveNexEntity

/**
 * Pairs a tile entity with whether its target-task relationship is active.
 */
class ElveNexItem(val elveNexEntity: ElveNexEntity, val isTargetTaskRelationshipActive: Boolean)
