package unnamed

/**
 * The last relocation result of a SLAM capture: the image it relocated on and the algorithm's code.
 */
data class RelocateInfo(val relocateImage: String, val code: Int)
