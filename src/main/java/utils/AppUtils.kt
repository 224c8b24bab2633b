package utils

/**
 * Held in memory only, so every new process starts with false.
 */
object AppUtils {
    /** True while MainActivity's rate dialog is on screen, so back presses do not stack dialogs. */
    var rateDialogShowing = false
}
