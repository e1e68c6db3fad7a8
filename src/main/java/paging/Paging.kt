package paging

/**
 * One page of a query: at most [limit] rows, after skipping [offset] rows.
 */
data class Paging(val limit: Int, val offset: Int)
