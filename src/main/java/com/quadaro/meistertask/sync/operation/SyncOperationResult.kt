package com.quadaro.meistertask.sync.operation

import com.quadaro.meistertask.sync.engine.OperationBuilder

/**
 * The outcome of a sync operation.
 */
sealed interface SyncOperationResult {
  /**
   * The operation succeeded.
   */
  open class Success : SyncOperationResult {
    /**
     * Equality is by identity, so two Success instances are never equal. Check with is Success,
     * not ==. SuccessWithData inherits this.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun toString() = "SyncOperationResult.SUCCESS"
  }

  /**
   * The operation succeeded and carries a payload.
   *
   * Since it's hard to check the type on the client it's in the responsibility of the caller to mitigate issues.
   *
   * @param data the result of the operation
   */
  class SuccessWithData(val data: Any?) : Success()

  /**
   * Failed operation result.
   *
   * @param cause the cause of the failure
   */
  class Failed(val cause: Error = Error.Default()) : SyncOperationResult {
    /**
     * A null message yields the same cause as the no-argument constructor.
     */
    constructor(error: String?) : this(Error.Default(error))

    override fun toString() = "SyncOperationResult.FAILED($cause)"
  }

  /**
   * Ignored operation result.
   *
   * @param reason the reason for this
   */
  class Ignored(val reason: String) : SyncOperationResult {
    /**
     * Unlike the other results, Ignored values are equal whenever their reasons match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Ignored) return false

      if (reason != other.reason) return false

      return true
    }

    override fun hashCode(): Int {
      return reason.hashCode()
    }

    override fun toString() = "SyncOperationResult.IGNORED($reason)"
  }

  /**
   * Use this to retry an operation without any dependencies.
   *
   * @param maximumNumberOfRetries the maximum number of retries if you don't want to use the default.
   */
  class Retry(val maximumNumberOfRetries: Int? = null) : SyncOperationResult {
    /**
     * Equality is by identity. A null maximum leaves the default retry limit in effect.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun toString() = "SyncOperationResult.RETRY"
  }

  /**
   * Requires another operation to be run first.
   *
   * @param requiredOperations the operation that has be run before this operation
   * @param retryOriginalOperation flag to signify that the operation should be retried, or it should be removed on failure.
   */
  class RequiresOperation(val requiredOperations: List<OperationBuilder<*>>, val retryOriginalOperation: Boolean) :
    SyncOperationResult {
    /**
     * The single-operation form retries the original operation by default.
     */
    constructor(
      requiredOperation: OperationBuilder<*>,
      retryOriginalOperation: Boolean = true
    ) : this(listOf(requiredOperation), retryOriginalOperation)

    override fun toString() = "SyncOperationResult.REQUIRES_OPERATION: $requiredOperations"
  }

  /**
   * Detailed information what caused the operation to fail.
   */
  sealed interface Error {
    class Default(val message: String? = null) : Error {
      override fun toString() = "[Error.DEFAULT: message - $message]"
    }

    /**
     * Network is a single object, so == works for it while the other errors compare by identity.
     */
    object Network : Error {
      override fun toString() = "[Error.NETWORK]"
    }

    /**
     * The cause is private and can only be seen through toString.
     */
    class ProjectChanges(private val cause: String?) : Error {
      override fun toString() = "[Error.ProjectChanges: cause: $cause]"
    }
  }
}
