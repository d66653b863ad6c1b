package app.core

/**
 * The app functions an account may use. initForLevel grants them at login for account levels 1
 * to 5; every one of those levels may use them all.
 */
enum class FunctionCode {
    USER_APP_001, USER_APP_002, USER_APP_003, USER_APP_004, USER_APP_005, USER_APP_006, USER_APP_007,
    USER_APP_008, USER_APP_009, USER_APP_010, USER_APP_011, USER_APP_012, USER_APP_013, USER_APP_014;

    private var granted = false

    fun isGranted(): Boolean = granted

    companion object {
        fun initForLevel(level: Long) {
            values().forEach { it.granted = level in 1L..5L }
        }
    }
}
