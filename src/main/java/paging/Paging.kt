package paging

/** One page of a local query: at most [limit] rows, skipping the first [offset]. */
data class Paging(val limit: Int, val offset: Int)
