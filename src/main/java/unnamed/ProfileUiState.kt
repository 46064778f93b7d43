package unnamed

/**
 * What the compose profile page shows, replaced whole on each profile load.
 */
data class ProfileUiState(
    val userId: String?,
    val lorvarioCardNumber: String?,
    val isRealNameVerified: Boolean,
    val signStatus: String,
    val name: String,
    val mobile: String?,
    val isMobileVerified: Boolean,
    val email: String,
    val qqNumber: String?,
)
